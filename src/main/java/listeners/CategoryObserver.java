/*
 * Subscribes to the category stream and appends each category to activity.items. Only when the
 * stream completes is the pager's adapter built over that list and the remembered tab restored. On
 * an error the failure is only logged, and no adapter is set.
 */
package listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.levels.LevelListFragment;

import io.reactivex.subscribers.DisposableSubscriber;

import talnetia.crossword.db.DbCategory;
import talnetia.crossword.start.StartActivity;

import timber.log.Timber;

/**
 * Collects the categories, then gives the pager one level list per category and opens the last
 * chosen one.
 */
public final class CategoryObserver extends DisposableSubscriber<DbCategory> {
    public final StartActivity activity;

    public CategoryObserver(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(DbCategory category) {
        activity.items.add(category);
    }

    @Override
    public void onError(Throwable t) {
        Timber.e(t);
    }

    @Override
    public void onComplete() {
        activity.viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls this only for a page whose fragment it doesn't hold yet. The
                // category id and lock flag go in as arguments, which a fragment keeps when it is
                // recreated.
                DbCategory category = (DbCategory) activity.items.get(position);
                Bundle args = new Bundle();
                args.putString("key_type", category.id);
                args.putBoolean("key_have_lock", category.haveLock);
                LevelListFragment fragment = new LevelListFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return activity.items.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return ((DbCategory) activity.items.get(position)).name;
            }
        });
        // categoryIndex is set by PageChangeListener. An index past the loaded categories is
        // ignored, and the pager stays on its first page.
        if (activity.categoryIndex < activity.items.size()) {
            activity.viewPager.setCurrentItem(activity.categoryIndex);
        }
    }
}
