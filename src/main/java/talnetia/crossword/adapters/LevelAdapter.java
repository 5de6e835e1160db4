package talnetia.crossword.adapters;

import app.levels.LevelListFragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.q;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import talnetia.crossword.core.LevelInfo;
import talnetia.crossword.eng.R;

import j2.l_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import t2.j_2;

import x2.e_2;

import y2.c_2;

import z1.b_2;
import z1.d_2;
import z1.g_2;
import z1.k_2;

/**
 * Grid of levels; items at positions below firstLockedPosition are unlocked, and cloud-solved or
 * unlocked levels are always shown unlocked.
 */
public final class LevelAdapter extends RecyclerView.g_2 {

    public final LevelListFragment clickListener;
    public final List<LevelInfo> levels;
    public int firstLockedPosition = Integer.MAX_VALUE;


    public LevelAdapter(
            ArrayList<LevelInfo> levels,
            LevelListFragment clickListener,
            Context context
    ) {

        this.levels = levels;
        this.clickListener = clickListener;

        Resources.Theme theme = context.getTheme();
        TypedValue value = new TypedValue();
        theme.resolveAttribute(R.attr.list_item, value, true);
    }

    @Override
    public final RecyclerView.d0_2 f(RecyclerView parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.grid_item_level, parent, false);
        itemView.setOnClickListener(clickListener);
        return new LevelViewHolder(itemView);
    }

    @Override
    public final void g(RecyclerView.d0_2 viewHolder) {
        LevelViewHolder holder = (LevelViewHolder) viewHolder;
        // Clear any pending image request attached to the view
        View view = holder.levelImage;
        if (view == null) {
            throw new NullPointerException("View must not be null!");
        }
        new ArrayList<>();
        a3.h_2.a();
        Object tag = view.getTag();
        w2.b_2 request;
        if (tag != null) {
            // A tag of any other type means something else used setTag on this view, and that is
            // rejected.
            if (!(tag instanceof w2.b_2)) {
                throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
            }
            request = (w2.b_2) tag;
        } else {
            request = null;
        }
        if (request != null) {
            request.clear();
            view.setTag(null);
        }
        holder.levelImage.setImageDrawable(null);
    }

    @Override
    public final void e(RecyclerView.d0_2 viewHolder, int position) {
        LevelViewHolder holder = (LevelViewHolder) viewHolder;
        LevelInfo levelInfo = this.levels.get(position);
        boolean unlocked = position < firstLockedPosition;
        n_2 fragment = clickListener;

        holder.levelName.setText(levelInfo.name);
        int progress = levelInfo.percentage;
        // A cloud-solved level counts as 100 percent, whatever its local percentage says.
        if (levelInfo.isSolvedInCloud()) {
            progress = 100;
        }
        boolean completed = progress == 100;
        if (levelInfo.isSolvedInCloud() || levelInfo.isUnlocked()) {
            unlocked = true;
        }

        // Load the level image into the holder
        t2.h_2 retriever = t2.h_2.s;
        // The fragment must be attached, since its activity supplies the request manager.
        if (fragment.l() == null) {
            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
        }
        k_2 requestManager;
        // Off the main thread the manager is tied to the application context; on the main thread
        // it is tied to the fragment's manager and cached on it, so later binds reuse it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            requestManager = retriever.a(fragment.l().getApplicationContext());
        } else {
            a0_2 fragmentManager = fragment.r();
            q activity = fragment.l();
            j_2 managerFragment = retriever.c(fragmentManager);
            requestManager = managerFragment.g0;
            if (requestManager == null) {
                requestManager = new k_2(activity, managerFragment.h0);
                managerFragment.g0 = requestManager;
            }
        }
        String url = levelInfo.url;
        l_2 streamLoader = g_2.b(InputStream.class, requestManager.a);
        l_2 fileDescriptorLoader = g_2.b(ParcelFileDescriptor.class, requestManager.a);
        // The url string needs a stream or file descriptor loader; if neither is registered the
        // load cannot start.
        if (streamLoader == null && fileDescriptorLoader == null) {
            throw new IllegalArgumentException("Unknown type " + String.valueOf(String.class)
                    + ". You must provide a Model of a type for which there is a registered ModelLoader, if you are using a custom model, you must first call Glide#register with a ModelLoaderFactory for your custom model class");
        }
        k_2.a_2 optionsApplier = requestManager.e;
        d_2 typeRequest = new d_2<>(streamLoader, fileDescriptorLoader, requestManager.a, requestManager.d,
                requestManager.c, requestManager.b, optionsApplier);
        typeRequest.v = url;
        typeRequest.x = true;
        b_2 builder = new b_2<>(typeRequest, typeRequest.I, typeRequest.J);
        builder.y = R.drawable.placeholder;
        builder.C = e_2.b;
        builder.F = 4;
        ImageView imageView = holder.levelImage;
        a3.h_2.a();
        if (imageView == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        // Picks a crop or fit transform from the view's scale type unless one was already set.
        if (!builder.H && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    builder.f();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    builder.g();
                    break;
                default:
                    break;
            }
        }
        Class transcodeClass = builder.r;
        y2.e_2 target;
        // The target type follows the transcode class; an unsupported class throws.
        if (o2.b_2.class.isAssignableFrom(transcodeClass)) {
            target = new y2.d_2(imageView);
        } else if (Bitmap.class.equals(transcodeClass)) {
            target = new y2.b_2(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new c_2(imageView);
        }
        builder.b(target);


        // Lock icon is shown only for a locked level that is not completed.
        holder.lockedIcon.setVisibility(unlocked || completed ? View.GONE : View.VISIBLE);
        holder.a.setActivated(!unlocked);
        // Partial progress is appended to the name, for example 45 gives "Name (45%)".
        if (unlocked && progress > 0 && progress < 100) {
            holder.levelName.append(String.format(" (%s%%)", progress));
        }
        holder.progressBar.setVisibility(unlocked &&  progress > 0 ? View.VISIBLE : View.GONE);
        holder.progressBar.setProgress(progress);
        // Image alpha: 1 when completed, 0.7 when unlocked but unfinished, 0.3 when locked.
        holder.levelImage.setAlpha(unlocked ? (completed ? 1 : 0.7f) : 0.3f);
    }

    @Override
    public final int a() {
        return levels.size();
    }

    public final class LevelViewHolder extends RecyclerView.d0_2   {

        public View container;
        public View lockedIcon;
        public ImageView levelImage;
        public TextView levelName;
        public ProgressBar progressBar;

        public LevelViewHolder(View itemView) {
            super(itemView);
            new ViewHolder_ViewBinding(this, itemView);
        }

    }

    /**
     * Finds the row's child views by id and stores them on the holder; unbind does nothing.
     */
    public class ViewHolder_ViewBinding implements Unbinder {
        public ViewHolder_ViewBinding(LevelViewHolder target, View source) {
            target.levelName = (TextView) source.findViewById(R.id.levelName);
            target.levelImage = (ImageView) source.findViewById(R.id.levelImage);
            target.lockedIcon = source.findViewById(R.id.iv_locked);
            target.progressBar = (ProgressBar) source.findViewById(R.id.tv_progress);
            target.container = source.findViewById(R.id.container);
        }

        public void unbind() {
        }
    }
}
