package app.levels;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import observers.DisposableObserverBase;

import talnetia.crossword.eng.R;

import view.ViewHolder;

/**
 * Places one star icon over the title area when its delayed timer fires.
 */
public final class StarAnimationObserver extends DisposableObserverBase {
    public final ViewHolder state;

    public StarAnimationObserver(ViewHolder viewHolder) {
        this.state = viewHolder;
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onSuccess(Object obj) {
        // The timer's emitted value is read but not used.
        Long value = (Long) obj;
        ViewHolder viewHolder = this.state;
        // Does nothing visible if the root view has already been collected.
        ViewGroup viewGroup = viewHolder.parentRef.get();
        if (viewGroup != null) {
            // The icon is created once and reused across emissions.
            if (viewHolder.icon == null) {
                viewHolder.icon = new ImageView(viewHolder.context);
                viewHolder.icon.setImageResource(R.drawable.ic_star_wrapper);
            }
            viewHolder.itemView.getLocationOnScreen(new int[2]);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewHolder.container.getWidth(), viewHolder.container.getHeight());
            // Adding a view that already has a parent would throw, so it is attached only once.
            if (viewHolder.icon.getParent() == null) {
                viewGroup.addView(viewHolder.icon, layoutParams);
            }
        }
    }
}
