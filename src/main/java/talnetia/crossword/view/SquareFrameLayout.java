/*
 * A frame layout that stays square by passing its width constraint as both width and height spec,
 * so the height always follows the width.
 */
package talnetia.crossword.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Set a square layout.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
