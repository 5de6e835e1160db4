package talnetia.crossword.settings;

import android.view.View;

/**
 * Sends a tap on the sound row to onSoundClick, which flips the checkbox itself and saves it.
 */
public final class SettingsActivity_ViewBinding$SoundClickListener implements View.OnClickListener {
    public final SettingsActivity target;

    public SettingsActivity_ViewBinding$SoundClickListener(SettingsActivity target) {
        super();
        this.target = target;
        return;
    }

    @Override
    public final void onClick(View view) {
        this.target.onSoundClick();
        return;
    }
}
