/*
 * Migration that removes the night preference so its default applies again.
 */
package app.crossword;

public final class NightModeResetTask implements Migration {
    @Override
    public final void run() {
        AppSettings.defaultPrefs.edit().remove("pref_night").apply();
    }
}
