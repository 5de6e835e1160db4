package app.sheet;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Cancels the dialog on a tap outside the sheet, but only when it is cancelable and showing.
 */
public final class OutsideTouchListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomSheetDialog dialog = this.dialog;
        if (dialog.cancelable && dialog.isShowing()) {
            // The theme attribute is read once and cached; the flag stops re-reading the styled
            // attributes on every tap.
            if (!this.dialog.canceledOnTouchOutsideSet) {
                // android.R.attr.windowCloseOnTouchOutside
                TypedArray obtainStyledAttributes = this.dialog.getContext().obtainStyledAttributes(new int[]{16843611});
                // Defaults to true when the theme does not set the attribute.
                this.dialog.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                obtainStyledAttributes.recycle();
                this.dialog.canceledOnTouchOutsideSet = true;
            }
            if (this.dialog.canceledOnTouchOutside) {
                this.dialog.cancel();
            }
        }
    }

    public OutsideTouchListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
