/*
 * Shows one type of crossword level in a grid and reloads it on each resume or whenever the page
 * becomes visible. loadLevels reads the list with LevelListLoader and LevelSelectionMapper on the
 * io scheduler and hands the LevelSelection to showLevels on the main thread. showLevels refills
 * the list shared with LevelAdapter, sets the adapter's firstLockedPosition and restores or sets
 * the scroll. Clicking an unlocked level starts PlayActivity, and clicking a locked one twice
 * within five seconds offers to unlock it through UnlockLevelListener. Layout state captured in
 * onPause goes through the saved bundle back into tmpState for the next showLevels.
 */
package app.levels;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crossword.AppSettings;
import app.crossword.AppUtils;

import talnetia.crossword.MyApp;
import talnetia.crossword.adapters.LevelAdapter;
import talnetia.crossword.core.LevelInfo;
import talnetia.crossword.db.CrossDatabase;
import talnetia.crossword.fragments.SelectLevelFragment_ViewBinding;
import talnetia.crossword.play.PlayActivity;

import analytics.Repository;
import di.DaggerAppComponent;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.internal.operators.maybe.MaybeMap;
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class LevelListFragment extends Fragment implements View.OnClickListener {
    public static final int INITIAL_SCROLL = 0;
    public CrossDatabase database;
    public View emptyView;
    public AlertDialog dialog;
    public boolean hasLock;
    public GridLayoutManager layoutManager;
    /**
     * The adapter is given this same list instance, so loads change it in place and then notify;
     * assigning a new list would leave the adapter on the old one.
     */
    public ArrayList<LevelInfo> levels = new ArrayList<>();
    /**
     * Both this and subscription start as empty disposables, so calling dispose() before the first
     * load or unlock does nothing.
     */
    public Disposable unlockSubscription = Disposables.empty();
    public LevelAdapter adapter;
    public int columnCount = 3;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public String levelType;
    /**
     * Time of the last click on a locked level; -1 makes the first such click fall outside the
     * 5000 ms window.
     */
    public long lastLockedClickTime = -1;
    /**
     * Bundle from onViewStateRestored, read by the next showLevels to restore the scroll and then
     * cleared.
     */
    public Bundle tmpState;
    public Disposable subscription = Disposables.empty();
    public Repository listenerRegistry;
    public AppSettings preferences;
    public Parcelable recyclerViewState;

    public static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int bottomSpacing;
        public int columns;

        public SpacingItemDecoration(int bottomSpacing, int columns) {
            this.bottomSpacing = bottomSpacing;
            this.columns = columns;
        }

        // adds bottom spacing to every item of the last row
        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            // The threshold is the last index before the final row. With 10 items and 3 columns it
            // is (ceil(10/3) - 1) * 3 - 1 = 8, so only position 9 gets the spacing; with 9 items
            // it is 5, so positions 6, 7 and 8 do.
            rect.bottom = recyclerView.getChildAdapterPosition(view) > ((int) Math.ceil(((double) recyclerView.getAdapter().getItemCount()) / ((double) this.columns)) - 1) * this.columns - 1 ? this.bottomSpacing : 0;
        }
    }

    /**
     * Fills the shared list and the adapter's firstLockedPosition even when progressBar is null,
     * but it redraws, scrolls and toggles emptyView only once the views are bound.
     */
    public static void showLevels(LevelListFragment levelListFragment, List<LevelInfo> list, int visibleCount, int scrollPosition) {
        levelListFragment.levels.clear();
        levelListFragment.levels.addAll(list);
        levelListFragment.adapter.firstLockedPosition = visibleCount;
        if (levelListFragment.progressBar != null) {
            levelListFragment.progressBar.setVisibility(View.GONE);
            levelListFragment.adapter.notifyDataSetChanged();
            if (list != null && !list.isEmpty()) {
                // A saved layout state takes priority over scrolling to scrollPosition and is used
                // only once. A scrollPosition of -1, meaning no unsolved level, skips scrolling.
                if (levelListFragment.tmpState != null) {
                    Parcelable parcelable = levelListFragment.tmpState.getParcelable("EXTRAS_LAYOUT_MANAGER_STATE");
                    if (parcelable != null) {
                        levelListFragment.layoutManager.onRestoreInstanceState(parcelable);
                    }
                    levelListFragment.tmpState = null;
                } else if (scrollPosition >= 0) {
                    // Posted so the scroll runs after the adapter change has been laid out.
                    levelListFragment.recyclerView.post(new ScrollDownRunnable(levelListFragment, scrollPosition));
                }
                levelListFragment.emptyView.setVisibility(View.GONE);
                return;
            }
            levelListFragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DaggerAppComponent daggerAppComponent = ((MyApp) requireContext().getApplicationContext()).appComponent;
        this.database = daggerAppComponent.databaseProvider.get();
        this.preferences = daggerAppComponent.preferencesProvider.get();
        this.listenerRegistry = daggerAppComponent.trackerProvider.get();
        Bundle arguments = getArguments();
        // Arguments holding key_type and key_have_lock must be set before the fragment is created;
        // a null getArguments() would throw here.
        this.levelType = arguments.getString("key_type");
        this.hasLock = arguments.getBoolean("key_have_lock");
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.columnCount = getResources().getInteger(talnetia.crossword.eng.R.integer.lvls_columns_count_land);
        } else {
            this.columnCount = getResources().getInteger(talnetia.crossword.eng.R.integer.lvls_columns_count);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(talnetia.crossword.eng.R.layout.item_fragment_view_list_level, viewGroup, false);
        // Built only for its side effect; recyclerView, progressBar and emptyView are expected to
        // be filled by it before they are used below.
        new SelectLevelFragment_ViewBinding(this, view);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.layoutManager = new GridLayoutManager(getActivity(), this.columnCount);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new LevelAdapter(this.levels, this, requireContext());
        this.recyclerView.setAdapter(this.adapter);
        // 60 dp: spacing is 60 px on mdpi, 90 on hdpi (240/160=1.5), 120 on xhdpi.
        this.recyclerView.addItemDecoration(new SpacingItemDecoration((int) ((float) AppUtils.appContext.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT * 60), this.columnCount));
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancels a running load and unlock so their callbacks do not reach a paused fragment, and
        // dismisses the unlock dialog so it is rebuilt on the next click.
        this.subscription.dispose();
        this.unlockSubscription.dispose();
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
            this.dialog = null;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Captured while the view still exists, so onSaveInstanceState can write it even after
            // the view is gone.
            this.recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadLevels();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Parcelable parcelable = this.recyclerViewState;
        if (parcelable != null) {
            // Uses the same key that showLevels reads from tmpState.
            bundle.putParcelable("EXTRAS_LAYOUT_MANAGER_STATE", parcelable);
        }
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // The bundle may be null on a first creation, and showLevels checks for that.
        this.tmpState = bundle;
    }

    public final void loadLevels() {
        // Disposing first keeps only one load in flight, so an older result cannot overwrite a
        // newer one.
        this.subscription.dispose();
        // A null progressBar means there is no view yet, and nothing is loaded.
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
            String type = this.levelType;
            LevelListLoader loader = new LevelListLoader(type);
            MaybeFromCallable callableObservable = new MaybeFromCallable<>(loader);
            LevelSelectionMapper mapper = new LevelSelectionMapper(this, type);
            MaybeMap mappingSource = new MaybeMap<>(callableObservable, mapper);
            Scheduler scheduler = Schedulers.io();
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // The loader and the mapper both run on the io scheduler; only the resulting
            // LevelSelection is delivered on the main thread.
            Maybe levelsSource = new MaybeSubscribeOn<>(mappingSource, scheduler).observeOn(AndroidSchedulers.mainThread());
            DisposableMaybeObserver observer = new DisposableMaybeObserver() {
                @Override
                public final void onComplete() {
                }

                @Override
                public final void onError(Throwable th) {
                    // Hides the spinner but leaves the current list untouched.
                    Timber.e(th);
                    LevelListFragment.this.progressBar.setVisibility(View.GONE);
                }

                @Override
                public final void onSuccess(Object obj) {
                    LevelSelection levelSelection = (LevelSelection) obj;
                    int firstLockedIndex = levelSelection.firstLockedIndex;
                    int size = levelSelection.levels.size();
                    LevelListFragment fragment = LevelListFragment.this;
                    // With locking, the adapter's firstLockedPosition is the computed
                    // visibleCount. Without it, it is the list size, for example 12 for 12 levels,
                    // so no position reaches it. Both branches scroll toward firstLockedIndex.
                    if (fragment.hasLock) {
                        LevelListFragment.showLevels(fragment, levelSelection.levels, levelSelection.visibleCount, firstLockedIndex);
                    } else {
                        LevelListFragment.showLevels(fragment, levelSelection.levels, size, firstLockedIndex);
                    }
                    if (size == 0) {
                        Timber.d("empty level data %s", LevelListFragment.this.levelType);
                    }
                }
            };
            levelsSource.subscribe(observer);
            this.subscription = observer;
        }
    }

    @Override
    public final void onClick(View view) {
        int childAdapterPosition = this.recyclerView.getChildAdapterPosition(view);
        // NO_POSITION is returned for a view no longer bound to an adapter item, and such clicks
        // are ignored.
        if (childAdapterPosition != RecyclerView.NO_POSITION) {
            LevelInfo levelInfo = this.adapter.levels.get(childAdapterPosition);
            // An activated item is handled as locked.
            if (view.isActivated()) {
                // A second click on a locked item within 5000 ms of the previous one opens the
                // unlock dialog; otherwise a toast is shown. Clicks at 0 s and 3 s open the
                // dialog, while clicks at 0 s and 6 s show the toast twice.
                if (System.currentTimeMillis() - this.lastLockedClickTime < 5000) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setMessage(talnetia.crossword.eng.R.string.unclock_level);
                    builder.setPositiveButton(talnetia.crossword.eng.R.string.yes, new UnlockLevelListener(this, levelInfo));
                    builder.setNegativeButton(talnetia.crossword.eng.R.string.no, new DismissDialogListener());
                    builder.setCancelable(false);
                    this.dialog = builder.create();
                    this.dialog.show();
                } else {
                    MyApp.showToast(getString(talnetia.crossword.eng.R.string.toast_level_locked));
                }
                // Updated on both branches, so each click on a locked item restarts the window.
                this.lastLockedClickTime = System.currentTimeMillis();
                return;
            }
            Intent intent = new Intent(getActivity(), PlayActivity.class);
            intent.putExtra("extras_selected_level", levelInfo.file);
            intent.putExtra("isSolvedInCloud", levelInfo.isSolvedInCloud());
            intent.putExtra("extras_level_type", this.levelType);
            // getHost() is null once the fragment is detached, and the click then fails with
            // IllegalStateException.
            if (getHost() != null) {
                ContextCompat.startActivity(requireContext(), intent, null);
                return;
            }
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
    }

    @Override
    public final void onDestroyView() {
        // Stops a pending load from touching views that are being destroyed.
        this.subscription.dispose();
        super.onDestroyView();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.d("setUserVisibleHint %s %s", this.levelType, Boolean.valueOf(isVisibleToUser));
        // Visibility can change before onCreate or onCreateView has run, so both fields must be
        // set before anything is loaded or cleared.
        if (this.levelType != null && this.adapter != null) {
            if (isVisibleToUser) {
                loadLevels();
                return;
            }
            // Hidden pages cancel loading and drop their items, so they reload when shown again.
            this.subscription.dispose();
            this.levels.clear();
            this.adapter.notifyDataSetChanged();
        }
    }
}
