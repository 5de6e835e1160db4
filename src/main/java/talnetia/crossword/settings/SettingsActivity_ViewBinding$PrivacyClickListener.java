package talnetia.crossword.settings;

import android.view.View;

/**
 * Sends a tap on the privacy policy row to onPrivacyClick and passes along the tapped view.
 */
public final class SettingsActivity_ViewBinding$PrivacyClickListener implements View.OnClickListener {
    public final SettingsActivity target;

    public SettingsActivity_ViewBinding$PrivacyClickListener(SettingsActivity target) {
        super();
        this.target = target;
        return;
    }

    @Override
    public final void onClick(View view) {
        this.target.onPrivacyClick(view);
        return;
    }
}
