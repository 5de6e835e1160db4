/*
 * RecyclerView adapter for the level grid; each cell shows the level's name, an image loaded with
 * Glide, a lock icon, a progress bar and a percentage. A level counts as unlocked when its
 * position is before firstLockedPosition, or when it is solved in the cloud or marked unlocked. A
 * cloud-solved level is shown at 100%. The fragment passed in is both the click listener for every
 * cell and the Glide lifecycle owner. Holders get their views through ViewHolder_ViewBinding,
 * which looks them up by id.
 */
package talnetia.crossword.adapters;

import app.levels.LevelListFragment;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import talnetia.crossword.core.LevelInfo;
import talnetia.crossword.eng.R;

import java.util.ArrayList;
import java.util.List;

public final class LevelAdapter extends RecyclerView.Adapter {

    public final LevelListFragment clickListener;
    public final List<LevelInfo> levels;
    /**
     * Positions from this index on are locked unless the level's own flags unlock it; the
     * MAX_VALUE default leaves every position unlocked.
     */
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
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.grid_item_level, parent, false);
        // One listener serves every cell, and the fragment receives the clicked item view rather
        // than a position.
        itemView.setOnClickListener(clickListener);
        return new LevelViewHolder(itemView);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        LevelViewHolder holder = (LevelViewHolder) viewHolder;
        // Clear any pending image request attached to the view
        Glide.with(clickListener).clear(holder.levelImage);
        // Dropping the drawable as well keeps a recycled cell from showing the previous level's
        // image before the next load.
        holder.levelImage.setImageDrawable(null);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LevelViewHolder holder = (LevelViewHolder) viewHolder;
        LevelInfo levelInfo = this.levels.get(position);
        boolean unlocked = position < firstLockedPosition;

        holder.levelName.setText(levelInfo.name);
        int progress = levelInfo.percentage;
        if (levelInfo.isSolvedInCloud()) {
            progress = 100;
        }
        // Computed after the cloud override, so a level solved in the cloud at 40% locally still
        // counts as completed.
        boolean completed = progress == 100;
        if (levelInfo.isSolvedInCloud() || levelInfo.isUnlocked()) {
            unlocked = true;
        }

        // Load the level image into the holder
        Glide.with(clickListener).asBitmap().load(levelInfo.url).placeholder(R.drawable.placeholder)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.levelImage);


        // A completed level hides the lock even when its position is locked. For example, a level
        // at 100% locally past firstLockedPosition shows no lock, yet its cell is still activated
        // because unlocked stays false.
        holder.lockedIcon.setVisibility(unlocked || completed ? View.GONE : View.VISIBLE);
        holder.itemView.setActivated(!unlocked);
        if (unlocked && progress > 0 && progress < 100) {
            // For example, an unlocked level at 45 reads "Name (45%)"; the name is set again just
            // above, so appends don't pile up on a recycled holder.
            holder.levelName.append(String.format(" (%s%%)", progress));
        }
        holder.progressBar.setVisibility(unlocked &&  progress > 0 ? View.VISIBLE : View.GONE);
        holder.progressBar.setProgress(progress);
        // Alpha is 1 for completed unlocked levels, 0.7 for unlocked ones still in progress, and
        // 0.3 for locked ones.
        holder.levelImage.setAlpha(unlocked ? (completed ? 1 : 0.7f) : 0.3f);
    }

    @Override
    public final int getItemCount() {
        return levels.size();
    }

    public final class LevelViewHolder extends RecyclerView.ViewHolder   {

        public View container;
        public View lockedIcon;
        public ImageView levelImage;
        public TextView levelName;
        public ProgressBar progressBar;

        public LevelViewHolder(View itemView) {
            super(itemView);
            // The binding object is not kept, and its unbind does nothing; its only effect is
            // filling the holder's fields.
            new ViewHolder_ViewBinding(this, itemView);
        }

    }

    public class ViewHolder_ViewBinding implements Unbinder {
        public ViewHolder_ViewBinding(LevelViewHolder target, View source) {
            target.levelName = source.findViewById(R.id.levelName);
            target.levelImage = source.findViewById(R.id.levelImage);
            target.lockedIcon = source.findViewById(R.id.iv_locked);
            target.progressBar = source.findViewById(R.id.tv_progress);
            target.container = source.findViewById(R.id.container);
        }

        public void unbind() {
        }
    }
}
