package talnetia.crossword.settings;

import android.view.View;

/**
 * Sends a tap on the theme row to onBtnThemeClick, which then opens the theme dialog.
 */
public final class SettingsActivity_ViewBinding$ThemeClickListener implements View.OnClickListener {
    public final SettingsActivity target;

    public SettingsActivity_ViewBinding$ThemeClickListener(SettingsActivity target) {
        super();
        this.target = target;
        return;
    }

    @Override
    public final void onClick(View view) {
        this.target.onBtnThemeClick();
        return;
    }
}
