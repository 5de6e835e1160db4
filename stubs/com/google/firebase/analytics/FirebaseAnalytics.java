// Stand-in for Firebase Analytics (not served): only the members this project calls; events are kept in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import n5.w1_2;
import n5.x1_2;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** the event queue */
    public final w1_2 a = new w1_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.b(new x1_2(a, null, name, params, false));
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }
}
