/*
 * Handles choices from the start screen's navigation menu, mapping each handled item id to an
 * action and returning true when the id is one it knows. Two items leave the app: one opens a
 * store page for another app, the other opens a web link, and each then sends a named event to
 * every listener registered on Repository. Settings and feedback open activities within this app
 * and send no event.
 */
package di;

import android.content.Intent;
import android.net.Uri;

import analytics.EventListener;
import analytics.Repository;

import app.crossword.AppUtils;

import talnetia.crossword.eng.R;
import talnetia.crossword.main.FeedbackActivity;
import talnetia.crossword.settings.SettingsActivity;
import talnetia.crossword.start.StartActivity;

import home.HomePresenter;

import timber.log.Timber;

public final class NavigationListener implements HomePresenter {
    public final Repository tracker;

    public NavigationListener(Repository tracker) {
        this.tracker = tracker;
    }

    @Override
    public final boolean onNavigationItemSelected(StartActivity activity, int id) {
        if (id == R.id.nav_cross_eng_rus) {
            AppUtils.openStorePage(activity, "com.example.vocabulary.puzzles");
            for (EventListener listener : Repository.listeners) {
                listener.onEvent("engWords");
            }
        } else {
            if (id == R.id.nav_social_group) {
                String url = "https://vk.com/sample_group";
                // Starting a view intent fails when no app can handle the link; the error is then
                // logged and no event is sent, but true is still returned.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    for (EventListener listener : Repository.listeners) {
                        listener.onEvent("vk");
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            } else if (id == R.id.nav_settings) {
                activity.startActivity(new Intent(activity, SettingsActivity.class));
            } else if (id == R.id.nav_feedback) {
                activity.startActivity(new Intent(activity, FeedbackActivity.class));
            } else {
                // Only these menu ids are handled here.
                return false;
            }
        }
        return true;
    }
}
