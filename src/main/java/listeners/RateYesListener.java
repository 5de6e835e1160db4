/*
 * Positive button of the rate prompt: opens the store listing for the running app's own package
 * name, which is read from the activity at click time.
 */
package listeners;

import android.content.DialogInterface;

import app.crossword.AppUtils;

import talnetia.crossword.start.StartActivity;

/**
 * Opens the game's store page to rate it.
 */
public final class RateYesListener implements DialogInterface.OnClickListener {
    public final StartActivity activity;

    public RateYesListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.openStorePage(activity, activity.getPackageName());
    }
}
