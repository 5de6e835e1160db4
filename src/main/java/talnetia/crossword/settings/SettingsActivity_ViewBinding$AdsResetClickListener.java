package talnetia.crossword.settings;

import android.view.View;

/**
 * Sends a tap on the ad settings reset row to onSettingsAdsResetClick and passes the tapped view.
 */
public final class SettingsActivity_ViewBinding$AdsResetClickListener implements View.OnClickListener {
    public final SettingsActivity target;

    public SettingsActivity_ViewBinding$AdsResetClickListener(SettingsActivity target) {
        super();
        this.target = target;
        return;
    }

    @Override
    public final void onClick(View view) {
        this.target.onSettingsAdsResetClick(view);
        return;
    }
}
