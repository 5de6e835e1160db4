package talnetia.crossword.settings;

import android.view.View;

/**
 * Sends a tap on the orientation row to onOrientationClick and passes along the tapped view.
 */
public final class SettingsActivity_ViewBinding$OrientationClickListener implements View.OnClickListener {
    public final SettingsActivity target;

    public SettingsActivity_ViewBinding$OrientationClickListener(SettingsActivity target) {
        super();
        this.target = target;
        return;
    }

    @Override
    public final void onClick(View view) {
        this.target.onOrientationClick(view);
        return;
    }
}
