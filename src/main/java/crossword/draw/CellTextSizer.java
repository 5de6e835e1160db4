/*
 * Holds the paints and theme colors used to draw crossword cells, and sizes the letter text to fit
 * a cell. The constructor sets up a bold, centered fill paint and then loads the colors;
 * updateColors can run again to reload them from the theme. fitTextSize grows the text until the
 * bounds of "aa" reach the cell, then shrinks it until that width plus ten percent fits, and takes
 * the number size from the result.
 */
package crossword.draw;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import app.crossword.AppUtils;

import talnetia.crossword.eng.R;

import timber.log.Timber;

public final class CellTextSizer {
    public float cellSize;

    public int emptyBoxColor;

    public int highlightedBoxColor;

    public int numberTextSize;

    public int activeBoxColor;

    public int solvedBoxColor;

    public Paint textPaint = new Paint();
    public final Context context;

    public Paint backgroundPaint;

    public CellTextSizer(Context context) {
        this.context = context;

        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.CENTER);

        this.textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        this.backgroundPaint = new Paint();

        // Colors come from the context's theme, so they keep the values from construction until
        // updateColors is called again.
        this.updateColors();
    }

    public final void updateColors() {
        Context context = this.context;
        this.highlightedBoxColor = AppUtils.resolveThemeValue(context, R.attr.SkanwordBox_iArr_3_1);
        this.activeBoxColor = AppUtils.resolveThemeValue(context, R.attr.SkanwordBox_iArr_4_1);
        this.emptyBoxColor = AppUtils.resolveThemeValue(context, R.attr.SkanwordBox_empty_boxcolor);
        this.solvedBoxColor = AppUtils.resolveThemeValue(context, R.attr.SkanwordBox_iArr_4_2);
        this.textPaint.setColor(AppUtils.resolveThemeValue(context, R.attr.crossGridTextColor));
    }

    public final void fitTextSize(float size) {
        // Nonpositive sizes are ignored, and an unchanged size returns early, which keeps the text
        // size and numberTextSize from the last call.
        if (size <= 0.0F)
            return;
        if (size == this.cellSize) {
            return;
        }
        this.cellSize = size;
        Rect bounds = new Rect();
        this.textPaint.getTextBounds("aa", 0, 2, bounds);
        Timber.d("correctText, mCellSize=%s, bounds=%s", this.cellSize, bounds);
        boolean fits = false;
        while (!fits) {
            // Grows by ten percent per step until the "aa" bounds are at least the cell size in
            // both width and height; for example, 20 becomes 22, then 24.2.
            if (bounds.width() < this.cellSize || bounds.height() < this.cellSize) {
                Paint paint = this.textPaint;
                double d = paint.getTextSize();
                float f = (float) (d * 1.1);
                paint.setTextSize(f);
                this.textPaint.getTextBounds("aa", 0, 2, bounds);
                continue;
            }
            fits = true;
        }
        // Truncated to a whole number before shrinking. The loop below ends once the measured
        // width times 1.1 is no more than the cell size.
        int n = (int) this.textPaint.getTextSize();
        double d;
        while ((d = this.textPaint.measureText("aa")) * 1.1 > (double) this.cellSize) {
            d = n;
            // Each step keeps ninety percent and truncates, so 50 becomes 45 and then 40.
            n = (int) (d * 0.9);
            this.textPaint.setTextSize(n);
            this.textPaint.getTextBounds("aa", 0, 2, bounds);
        }
        Timber.d("correctText, size=%s", n);
        // The cell number's text size is a third of the letter's final whole-number size.
        this.numberTextSize = n / 3;
    }
}
