package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.SheetShapeDrawable;

/**
 * Pushes each frame of the sheet's value animator into the shape drawable's interpolation, so
 * corner shape follows the sheet's motion.
 */
public final class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        SheetShapeDrawable sheetShapeDrawable = this.behavior.materialShapeDrawable;
        if (sheetShapeDrawable != null) {
            SheetShapeDrawable.ShapeState state = sheetShapeDrawable.state;
            // Skipping equal values avoids rebuilding the path and redrawing when the animator
            // repeats a frame value.
            if (state.interpolation != floatValue) {
                state.interpolation = floatValue;
                // The path must be marked dirty before invalidating, or the redraw reuses the old
                // outline.
                sheetShapeDrawable.pathDirty = true;
                sheetShapeDrawable.invalidateSelf();
            }
        }
    }

    public SheetAnimationListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }
}
