/*
 * Fans game events out to listeners kept in one static list that is shared by the whole process.
 * Static methods such as onHintsUsed walk that list and call the matching callback on each
 * listener, in the order they were added. Constructing a Repository appends a Tracker, which turns
 * each callback into a Firebase Analytics event named after it.
 */
package analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.crossword.AppSettings;

import talnetia.crossword.core.Level;

/**
 * The game's event hub: every registered listener hears each event. Building it registers the
 * analytics tracker, which logs the events to Firebase Analytics.
 */
public final class Repository {
    /**
     * The list is static, so it outlives any one Repository. Each constructor call appends another
     * Tracker, and nothing here removes one.
     */
    public static final ArrayList<EventListener> listeners = new ArrayList<>();

    public Repository(Application application, AppSettings settings) {
        listeners.add(new Tracker(FirebaseAnalytics.getInstance(application)));
    }

    /**
     * Tells every listener that the hints changed; the tracker logs this as hints_changed with no
     * item name.
     */
    public static void onHintsUsed(int count) {
        for (EventListener listener : listeners) {
            listener.onHintsChanged();
        }
    }

    /**
     * A grid background change reaches the listeners as a general state change, which the tracker
     * logs as state_changed.
     */
    public static void onGridBackgroundChanged(boolean color) {
        for (EventListener listener : listeners) {
            listener.onStateChanged();
        }
    }

    /** Logs each event under its name, with its text as the item name. */
    static final class Tracker implements EventListener {
        final FirebaseAnalytics analytics;

        Tracker(FirebaseAnalytics analytics) {
            this.analytics = analytics;
        }

        /**
         * Every event carries one ITEM_NAME parameter; callbacks that have no text pass null for
         * it.
         */
        void log(String name, String text) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, text);
            analytics.logEvent(name, params);
        }

        @Override public void onEvent(String name) { log("event", name); }
        @Override public void onShare() { log("share", null); }
        @Override public void onLevelUnlocked(String level) { log("level_unlocked", level); }
        @Override public void onThemeChanged(String theme) { log("theme_changed", theme); }
        @Override public void onLevelStarted(Context context, String level) { log("level_started", level); }
        @Override public void onProgressChanged() { log("progress_changed", null); }
        @Override public void onLevelRemoved(String level) { log("level_removed", level); }
        @Override public void onVideoAdRequested() { log("video_ad_requested", null); }
        @Override public void onLevelSolved(Level level, String levelType) { log("level_solved", level.getFullName(levelType)); }
        @Override public void onStateChanged() { log("state_changed", null); }
        @Override public void onErrorReported(String report) { log("error_reported", report); }
        @Override public void onHintsChanged() { log("hints_changed", null); }
    }
}
