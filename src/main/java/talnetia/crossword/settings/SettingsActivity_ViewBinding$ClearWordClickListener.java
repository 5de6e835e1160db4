package talnetia.crossword.settings;

import android.view.View;

/**
 * Sends a tap on the clear word row to onClearWordClick, which flips the checkbox itself and
 * saves.
 */
public final class SettingsActivity_ViewBinding$ClearWordClickListener implements View.OnClickListener {
    public final SettingsActivity target;

    public SettingsActivity_ViewBinding$ClearWordClickListener(SettingsActivity target) {
        super();
        this.target = target;
        return;
    }

    @Override
    public final void onClick(View view) {
        this.target.onClearWordClick();
        return;
    }
}
