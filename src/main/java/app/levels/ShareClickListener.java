/*
 * Share button handler of the daily reward dialog: it calls AppUtils.shareApp with the dialog's
 * activity and settings, then reports a share to every listener in Repository.listeners.
 * requireActivity throws if the dialog is not attached.
 */
package app.levels;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.crossword.AppUtils;

import analytics.EventListener;
import analytics.Repository;

public final class ShareClickListener implements View.OnClickListener {
    public final DailyRewardDialog fragment;

    public ShareClickListener(DailyRewardDialog dailyRewardDialog) {
        this.fragment = dailyRewardDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentActivity activity = this.fragment.requireActivity();
        AppUtils.shareApp(activity, this.fragment.settings);
        for (EventListener eventListener : Repository.listeners) {
            eventListener.onShare();
        }
    }
}
