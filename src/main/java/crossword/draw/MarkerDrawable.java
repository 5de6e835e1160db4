/*
 * Extends the drawer-arrow drawable with an optional green dot near its top-right corner, drawn
 * over the arrow while visible is true.
 */
package crossword.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public final class MarkerDrawable
extends DrawerArrowDrawable {
    public final float markerInset = 0.1f;
    /**
     * Changing this flag does not redraw by itself.
     */
    public boolean visible;
    public final Paint markerPaint = new Paint();

    public MarkerDrawable(Context context) {
        super(context);
        this.markerPaint.setColor(Color.GREEN);
        this.markerPaint.setAntiAlias(true);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        if (this.visible) {
            Rect rect = this.getBounds();
            // The center sits 10% in from the right and top edges, with a radius of 20% of the
            // width; 100×100 bounds give a radius-20 circle at (90, 10).
            canvas.drawCircle((1.0f - this.markerInset) * (float)rect.width(), this.markerInset * (float)rect.height(), (float)rect.width() * 0.2f, this.markerPaint);
        }
    }
}
