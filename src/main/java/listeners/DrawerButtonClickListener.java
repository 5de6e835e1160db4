/*
 * Click handler for the top bar button: opens the activity's drawer from the start edge, which is
 * the left edge in left-to-right layouts and the right edge in right-to-left ones.
 */
package listeners;

import android.view.Gravity;
import android.view.View;

import talnetia.crossword.start.StartActivity;

/**
 * Opens the drawer from the top bar.
 */
public final class DrawerButtonClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public DrawerButtonClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.openDrawer(Gravity.START);
    }
}
