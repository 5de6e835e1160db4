/*
 * Keeps app-wide settings in the default shared preferences and exposes the hint count and the
 * hide-solved flag as BehaviorSubjects, which replay the last value to each new subscriber. The
 * preferences handle is static and shared by all instances, so init or the constructor must run
 * before the static readers.
 */
package app.crossword;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.reactivex.subjects.BehaviorSubject;

public final class AppSettings {
    public static Context appContext;
    /**
     * Set by init; the constructor reuses it when already set, so every instance and both static
     * getters read the same preferences.
     */
    public static SharedPreferences defaultPrefs;
    public final SharedPreferences prefs;
    public final BehaviorSubject<Boolean> hideSolvedObservable = BehaviorSubject.create();
    public final BehaviorSubject<Integer> hintsCountObservable = BehaviorSubject.create();

    public AppSettings(Application application) {
        if (defaultPrefs == null)
            defaultPrefs = prefs = PreferenceManager.getDefaultSharedPreferences(application);
        else
            prefs = defaultPrefs;

        // Seeding both subjects here gives the first subscriber a value at once.
        hintsCountObservable.onNext(getHintsCount());
        hideSolvedObservable.onNext(prefs.getBoolean("KEY_HIDE_SOLVED", false));
    }

    public static void init(Context context) {
        appContext = context;
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final void incrementHintUsedCount() {
        prefs.edit().putInt("HINT_USED_COUNT", prefs.getInt("HINT_USED_COUNT", 0) + 1).apply();
    }

    public static boolean isKeyboardEnabled() {
        return defaultPrefs.getBoolean("pref_key_keyboard", true);
    }

    public final boolean isClearIndicatorEnabled() {
        return prefs.getBoolean("CLR_IND_WD", false);
    }

    public static int getHintsCount() {
        return defaultPrefs.getInt("KEY_HINTS_COUNT", 50);
    }

    /**
     * A negative argument spends hints; from the default 50, adding 10 stores and emits 60.
     */
    public final void addHints(int hintsCount) {
        int count = getHintsCount() + hintsCount;
        prefs.edit().putInt("KEY_HINTS_COUNT", count).apply();
        hintsCountObservable.onNext(count);
    }
}
