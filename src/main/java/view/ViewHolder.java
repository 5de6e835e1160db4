/*
 * Holds a context, a weak reference to a parent view group and an item's views; the constructor
 * only stores the context.
 */
package view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class ViewHolder {
    public ViewHolder (Context context) {
        this.context = context;
    }

    public Context context;
    public WeakReference<ViewGroup> parentRef;

    public View itemView;
    public View container;

    public ImageView icon;
}
