/*
 * Handles one star timer from HintAnimationLayoutListener on the main thread. When the timer
 * fires, it adds a star image sized like the hint view to the root layout that its ViewHolder
 * holds weakly. Errors are ignored.
 */
package app.levels;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import io.reactivex.observers.DisposableSingleObserver;

import talnetia.crossword.eng.R;

import view.ViewHolder;

public final class StarAnimationObserver extends DisposableSingleObserver {
    public final ViewHolder holder;

    public StarAnimationObserver(ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onSuccess(Object obj) {
        ViewHolder viewHolder = this.holder;
        ViewGroup viewGroup = viewHolder.parentRef.get();
        if (viewGroup != null) {
            // The image is created once per holder and added only while it has no parent, so a
            // repeated signal cannot add it twice.
            if (viewHolder.icon == null) {
                viewHolder.icon = new ImageView(viewHolder.context);
                viewHolder.icon.setImageResource(R.drawable.ic_star_wrapper);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewHolder.container.getWidth(), viewHolder.container.getHeight());
            if (viewHolder.icon.getParent() == null) {
                viewGroup.addView(viewHolder.icon, layoutParams);
            }
        }
    }
}
