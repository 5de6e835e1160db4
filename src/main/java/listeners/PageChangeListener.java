/*
 * Keeps the selected category tab in activity.categoryIndex; CategoryObserver reads it to reopen
 * that tab once the categories have loaded.
 */
package listeners;

import androidx.viewpager.widget.ViewPager;

import talnetia.crossword.start.StartActivity;

/**
 * Remembers the chosen category tab.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final StartActivity activity;

    public PageChangeListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.categoryIndex = position;
    }
}
