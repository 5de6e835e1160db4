package app.levels;

import android.view.View;

/**
 * Clicking closes the dialog, the same as the close button.
 */
public final class RootClickListener implements View.OnClickListener {
    public final DailyRewardDialog fragment;

    public RootClickListener(DailyRewardDialog dailyRewardDialog) {
        this.fragment = dailyRewardDialog;
    }

    /**
     * Any tap that reaches the root view dismisses the dialog, with no further action.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
