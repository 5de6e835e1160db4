package talnetia.crossword.settings;

import android.view.View;

/**
 * Sends a tap on the fullscreen row to onFullscreenClick, which flips the checkbox itself and
 * saves.
 */
public final class SettingsActivity_ViewBinding$FullscreenClickListener implements View.OnClickListener {
    public final SettingsActivity target;

    public SettingsActivity_ViewBinding$FullscreenClickListener(SettingsActivity target) {
        super();
        this.target = target;
        return;
    }

    @Override
    public final void onClick(View view) {
        this.target.onFullscreenClick();
        return;
    }
}
