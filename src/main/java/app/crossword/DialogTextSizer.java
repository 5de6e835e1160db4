/*
 * Sets an AlertDialog's message text to the text_small dimension when the dialog is shown, since
 * its message view exists only after show; dialogs without a message view are left unchanged.
 */
package app.crossword;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import talnetia.crossword.eng.R;

/**
 * Set dialog message text size, used as a DialogInterface.OnShowListener.
 */
public final class DialogTextSizer implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final Resources resources;

    public DialogTextSizer(AlertDialog dialog, Resources resources) {
        this.dialog = dialog;
        this.resources = resources;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        TextView text = dialog.findViewById(android.R.id.message);
        if (text != null) {
            // getDimension already returns scaled pixels, so the size is applied in PX units to
            // avoid scaling it twice.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_small));
        }
    }
}
