/*
 * Holds the grid background color choices and the colors preference file, the same file where
 * ImageDecoder saves the path of the grid background image.
 */
package app.crossword;

import android.content.Context;
import android.content.SharedPreferences;

import talnetia.crossword.eng.R;

public final class GridColors {
    /**
     * These are color resource ids, not color values, so they must be resolved through the context
     * before drawing.
     */
    public static final int[] GRID_COLORS = new int[] {
            R.color.bg_grid_light,
            R.color.bg_grid_red,
            R.color.bg_grid_purple,
            R.color.bg_grid_indigo,
            R.color.bg_grid_blue,
            R.color.bg_grid_cyan,
            R.color.bg_grid_teal,
            R.color.bg_grid_green,
            R.color.bg_grid_green_light,
            R.color.bg_grid_lime,
            R.color.bg_grid_yellow,
            R.color.bg_grid_orange,
            R.color.bg_grid_blue_gray,
            R.color.bg_grid_dark
    };
    public final Context context;
    public final SharedPreferences prefs;

    public GridColors(Context context) {
        this.prefs = context.getSharedPreferences("colors", Context.MODE_PRIVATE);
        this.context = context;
    }
}
