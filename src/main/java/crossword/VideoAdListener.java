package crossword;

import talnetia.crossword.MyApp;
import talnetia.crossword.eng.R;
import talnetia.crossword.play.PlayActivity;
import talnetia.crossword.rev.AdManager;

import analytics.EventListener;
import analytics.Repository;

/**
 * Grants the reward after a video ad finishes.
 */
public final class VideoAdListener implements AdManager.VideoMan {
    public final PlayActivity activity;

    public VideoAdListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSucess() {
        // Show a message for the user, that they have received 5 hints
        MyApp.showToast(activity.getString(R.string.toast_hints_earned));

        // Add 5 hints to the hint store box
        activity.hintStore.addHints(5);
        // The hints dialog's 60-second video cooldown counts from here
        activity.hintStore.prefs.edit().putLong("KEY_VIDEO_AD_TIME", System.currentTimeMillis()).apply();

        // Dispatch the hint changed event
        for (EventListener listener : Repository.listeners) {
            // Listeners are called in list order; a listener that throws stops the rest.
            listener.onHintsChanged();
        }
    }
}
