/*
 * Holds only the daily reward dialog it was created for, and each click dismisses that dialog and
 * does nothing else.
 */
package app.levels;

import android.view.View;

/**
 * Clicking closes the dialog.
 */
public final class CloseButtonListener implements View.OnClickListener {
    public final DailyRewardDialog fragment;

    public CloseButtonListener(DailyRewardDialog dailyRewardDialog) {
        this.fragment = dailyRewardDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
