/*
 * Negative button of the rate prompt: it only dismisses the dialog, without opening the store or
 * writing any setting.
 */
package listeners;

import android.content.DialogInterface;

import talnetia.crossword.start.StartActivity;

/**
 * Closes the rate prompt.
 */
public final class RateNoListener implements DialogInterface.OnClickListener {
    public final StartActivity activity;

    public RateNoListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
