package base;

import android.content.Context;

import talnetia.crossword.eng.R;

/**
 * The app's five themes, indexed by the value stored under KEY_THEME (0..4); an index outside
 * that range falls back to theme 0.
 */
public final class ThemeNames {
    /**
     * TITLES and STYLES are parallel; index checks only TITLES' length, so both arrays need the
     * same length.
     */
    private static final int[] TITLES = {R.string.theme_light, R.string.theme_dark,
            R.string.theme_sepia, R.string.theme_ocean, R.string.theme_forest};
    private static final int[] STYLES = {R.style.AppTheme_Light, R.style.AppTheme_Dark,
            R.style.AppTheme_Sepia, R.style.AppTheme_Ocean, R.style.AppTheme_Forest};

    private ThemeNames() {
    }

    public static String getTitle(Context context, int theme) {
        return context.getString(TITLES[index(theme)]);
    }

    /** The style resource of the theme, for Activity.setTheme. */
    public static int getStyle(int theme) {
        return STYLES[index(theme)];
    }

    private static int index(int theme) {
        // Example: 3 gives 3, while 5 or -1 give 0.
        return theme >= 0 && theme < TITLES.length ? theme : 0;
    }
}
