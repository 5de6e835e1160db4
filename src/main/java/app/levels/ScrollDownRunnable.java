/*
 * Posted by showLevels, it scrolls the grid to position + 1 (item 8 for index 7) only while the
 * grid is still at its top, leaving a list the user already scrolled alone.
 */
package app.levels;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollDownRunnable implements Runnable {
    public final LevelListFragment fragment;
    public final int position;

    public ScrollDownRunnable(LevelListFragment levelListFragment, int position) {
        this.fragment = levelListFragment;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView recyclerView = this.fragment.recyclerView;
        if (recyclerView != null && recyclerView.computeVerticalScrollOffset() == 0) {
            recyclerView.scrollToPosition(this.position + 1);
        }
    }
}
