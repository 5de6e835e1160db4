package talnetia.crossword.settings;

import android.view.View;

/**
 * Sends a tap on the terms of use row to onTermsClick and passes along the tapped view.
 */
public final class SettingsActivity_ViewBinding$TermsClickListener implements View.OnClickListener {
    public final SettingsActivity target;

    public SettingsActivity_ViewBinding$TermsClickListener(SettingsActivity target) {
        super();
        this.target = target;
        return;
    }

    @Override
    public final void onClick(View view) {
        this.target.onTermsClick(view);
        return;
    }
}
