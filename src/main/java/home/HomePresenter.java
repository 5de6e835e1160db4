package home;

import talnetia.crossword.start.StartActivity;

/**
 * Handles the home screen's drawer items.
 */
public interface HomePresenter {
    /**
     * The activity is passed on each call rather than held by the interface.
     */
    boolean onNavigationItemSelected(StartActivity activity, int id);
}
