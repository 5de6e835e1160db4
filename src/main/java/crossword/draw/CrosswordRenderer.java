/*
 * Holds rendering resources for the crossword grid: the shared CellTextSizer, two typefaces loaded
 * from app assets, a drawing origin, and a helper that draws a cell square, with rounded corners
 * where the platform supports them.
 */
package crossword.draw;

import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;

import talnetia.crossword.MyApp;

public final class CrosswordRenderer {
    public final CellTextSizer textSizer;

    public final Typeface[] typefaces;

    public int originX;

    public int originY;

    public AssetManager assets = null;

    public static Rect scratchRect = new Rect();

    public CrosswordRenderer(CellTextSizer textSizer) {
        this.textSizer = textSizer;
        // Index 0 is the bold font and index 1 the regular one. The assets field is assigned
        // inside the first element so the second can reuse it, which needs MyApp.appInstance to be
        // set before construction.
        this.typefaces = new Typeface[]
                {
                        Typeface.createFromAsset(this.assets = MyApp.appInstance.getAssets(), "fonts/SEGOEUIB.TTF"),
                        Typeface.createFromAsset(this.assets, "fonts/SEGOEUI.TTF")
                };
    }

    /**
     * Draws a square of side r from (left, top). From Lollipop on, corners get radius r/8, for
     * example 4 for a 32-pixel cell; earlier versions get sharp corners.
     */
    public static void drawRoundedSquare(Canvas canvas, float r, float left, float top, Paint paint) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // draw rounded square
            canvas.drawRoundRect(left, top, left + r, top + r, r / 8f, r / 8f, paint);
        } else {
            // draw square
            canvas.drawRect(left, top, left + r, top + r, paint);
        }
    }
}
