package talnetia.crossword.settings;

import android.view.View;

/**
 * Sends a tap on the keyboard row to onKeyboardClick, which flips the checkbox itself and saves
 * it.
 */
public final class SettingsActivity_ViewBinding$KeyboardClickListener implements View.OnClickListener {
    public final SettingsActivity target;

    public SettingsActivity_ViewBinding$KeyboardClickListener(SettingsActivity target) {
        super();
        this.target = target;
        return;
    }

    @Override
    public final void onClick(View view) {
        this.target.onKeyboardClick();
        return;
    }
}
