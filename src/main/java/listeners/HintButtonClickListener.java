/*
 * Click handler that shows a new DailyRewardDialog with no tag and keeps it in
 * activity.rewardDialog, so the activity can reach the dialog later.
 */
package listeners;

import android.view.View;

import app.levels.DailyRewardDialog;

import talnetia.crossword.start.StartActivity;

/**
 * Shows the rewards overview: the daily reward dialog without a day.
 */
public final class HintButtonClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public HintButtonClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DailyRewardDialog dialog = new DailyRewardDialog();
        activity.rewardDialog = dialog;
        dialog.show(activity.getSupportFragmentManager(), null);
    }
}
