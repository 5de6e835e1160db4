/*
 * Draws the level's cell matrix onto a Canvas, using the renderer's shared cell size, colours,
 * paints and typefaces. Each non-null cell at row i, column j gets a filled rounded square
 * coloured by its type, then an outline pass, its letter, and its id number near the top-left
 * corner. The background and text paints are shared objects reused for every cell, so each cell
 * resets or restores the settings it changes. The matrix is the same array the level holds, so
 * changes to cells show on the next draw.
 */
package talnetia.crossword.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import crossword.draw.CrosswordRenderer;

public class Grid {
    private final CrosswordRenderer mDrawer;
    /**
     * Squares that belong to no word stay null and are skipped when drawing.
     */
    private final Cell[][] grid;
    private final int mRows, mColumns;

    public Grid(Level level, CrosswordRenderer drawer) {
        this.mDrawer = drawer;
        this.grid = level.getGrid();
        mRows = level.rows;
        mColumns = level.columns;
    }

    public Cell get(int i, int j) {
        return grid[i][j];
    }

    /**
     * ox and oy are the pixel offset of the grid, stored in the renderer's originX and originY.
     */
    public void draw(Canvas canvas, int ox, int oy) {

        // Stored in the renderer before any cell is placed, because the position arithmetic below
        // reads it from there.
        mDrawer.originX = ox;
        mDrawer.originY = oy;
        float x, y;

        for (int i = 0; i < mRows; i++) {
            for (int j = 0; j < mColumns; j++) {
                final Cell cell = grid[i][j];
                if (cell != null) {

                    float cellSize = mDrawer.textSizer.cellSize;
                    // Example: cellSize 40, ox 10, column j 3 gives x = 3 * 40 + 10 = 130.
                    x = j * cellSize + mDrawer.originX;
                    y = i * cellSize + mDrawer.originY;

                    Paint backgroundPaint = mDrawer.textSizer.backgroundPaint;
                    // Reset is needed because the previous cell left this paint in STROKE style
                    // with an opaque black colour.
                    backgroundPaint.reset();
                    backgroundPaint.setStrokeWidth(0);
                    backgroundPaint.setStyle(Paint.Style.FILL);

                    CellType type = cell.type;
                    switch (type) {
                        case Normal:
                            backgroundPaint.setColor(mDrawer.textSizer.emptyBoxColor);
                            break;
                        case Active:
                            backgroundPaint.setColor(mDrawer.textSizer.activeBoxColor);
                            break;
                        case Highlighted:
                            backgroundPaint.setColor(mDrawer.textSizer.highlightedBoxColor);
                            break;
                        case Solved:
                            backgroundPaint.setColor(mDrawer.textSizer.solvedBoxColor);
                            break;
                        case HIGHLIGHTED_SOLVED:
                            backgroundPaint.setColor(mDrawer.textSizer.highlightedBoxColor);
                            backgroundPaint.setStrokeWidth(0);
                            break;

                    }
                    CrosswordRenderer.drawRoundedSquare(canvas, cellSize, x, y, backgroundPaint);

                    // The second pass draws an opaque black outline over the same square.
                    backgroundPaint.setColor(0xff000000);
                    backgroundPaint.setStyle(Paint.Style.STROKE);
                    switch (type) {
                        case Normal:
                        case Active:
                        case Highlighted:
                            backgroundPaint.setStrokeWidth(0);
                            break;
                        case Solved:
                        case HIGHLIGHTED_SOLVED:
                            backgroundPaint.setStrokeWidth(0);
                            break;

                    }
                    CrosswordRenderer.drawRoundedSquare(canvas, cellSize, x, y, backgroundPaint);

                    // A null letter becomes " ", which is not empty and is drawn; only "" is
                    // skipped.
                    String ch = cell.getLetter().toUpperCase();
                    if (!TextUtils.isEmpty(ch)) {
                        Paint textPaint = mDrawer.textSizer.textPaint;
                        int index = type == CellType.Solved || type == CellType.HIGHLIGHTED_SOLVED
                                ? 0 : 1;
                        textPaint.setTypeface(mDrawer.typefaces[index]);
                        // getTextBounds reads one character, which the isEmpty check guarantees
                        // exists.
                        textPaint.getTextBounds(ch, 0, 1, CrosswordRenderer.scratchRect);
                        // x moves to the horizontal middle of the cell.
                        x += cellSize / 2;
                        // The baseline shifts by half of ascent plus descent; ascent is negative,
                        // so with ascent -30 and descent 8 the baseline lands 11 pixels below the
                        // cell's middle.
                        y += cellSize / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
                        canvas.drawText(ch, x, y, textPaint);
                    }

                    ch = cell.id;
                    if (!TextUtils.isEmpty(ch)) {
                        // cell number, a quarter cell in from the corner, with its own text size
                        x = j * cellSize + mDrawer.originX + cellSize / 4;
                        y = i * cellSize + mDrawer.originY + cellSize / 4;
                        Paint textPaint = mDrawer.textSizer.textPaint;
                        // The size is saved and restored, because the same text paint draws the
                        // letters of the cells that follow.
                        float textSize = textPaint.getTextSize();
                        textPaint.setTextSize(mDrawer.textSizer.numberTextSize);
                        canvas.drawText(ch, x, y, textPaint);
                        textPaint.setTextSize(textSize);
                    }
                }
            }
        }
    }
}
