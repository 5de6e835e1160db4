package talnetia.crossword.settings;

import android.view.View;

/**
 * Sends a tap on the about row to onAboutClick and passes along the tapped view.
 */
public final class SettingsActivity_ViewBinding$AboutClickListener implements View.OnClickListener {
    public final SettingsActivity target;

    public SettingsActivity_ViewBinding$AboutClickListener(SettingsActivity target) {
        super();
        this.target = target;
        return;
    }

    @Override
    public final void onClick(View view) {
        this.target.onAboutClick(view);
        return;
    }
}
