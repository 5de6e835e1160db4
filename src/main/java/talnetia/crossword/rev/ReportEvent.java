/*
 * Wraps one analytics event as a Runnable: a constructor stores the FirebaseAnalytics instance
 * with a name and id, and run logs a SELECT_CONTENT event carrying them as ITEM_ID and ITEM_NAME.
 */
package talnetia.crossword.rev;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ReportEvent implements Runnable {
    public String name = "";
    public Object label = "";
    public int val = 0;
    public String id = "";
    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void run() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public ReportEvent(FirebaseAnalytics mFirebaseAnalytics, String name, String id){
        this.name = name;
        this.label = "";
        this.id = id;
        this.mFirebaseAnalytics = mFirebaseAnalytics;
    }
    /**
     * id keeps its empty default, so the event carries the word as ITEM_NAME and an empty ITEM_ID.
     */
    public ReportEvent(FirebaseAnalytics mFirebaseAnalytics, String word){
        this.name = word;
        this.mFirebaseAnalytics = mFirebaseAnalytics;
    }
}
