package app.levels;

import android.content.DialogInterface;

import app.crossword.AppSettings;

import talnetia.crossword.MyApp;
import talnetia.crossword.core.LevelInfo;
import talnetia.crossword.eng.R;

import completable.ActionCompletable;
import completable.SubscribeOnCompletable;
import completableobserver.EmptyCompletableObserver;
import disposables.Subscription;
import reactive.Completable;
import reactive.Scheduler;
import schedulers.SchedulerPool;

/**
 * Confirms unlocking a level at a cost of 5 hints, checked before starting.
 */
public final class UnlockLevelListener implements DialogInterface.OnClickListener {

    public final LevelInfo levelInfo;
    public final LevelListFragment fragment;

    public UnlockLevelListener(LevelListFragment levelListFragment, LevelInfo levelInfo) {
        this.fragment = levelListFragment;
        this.levelInfo = levelInfo;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        LevelListFragment fragment = this.fragment;
        LevelInfo levelInfo = this.levelInfo;
        // Requires at least 5 hints; fewer shows a toast and unlocks nothing.
        if (Integer.valueOf(AppSettings.getHintsCount()).intValue() >= 5) {
            ((Subscription) fragment.hintSubscription).dispose();
            UnlockLevelTask unlockLevelTask = new UnlockLevelTask(fragment, levelInfo);
            ActionCompletable actionCompletable = new ActionCompletable(unlockLevelTask);
            Scheduler scheduler = SchedulerPool.io;
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // The unlock touches the database, so it runs on the IO scheduler.
            Completable completable = new SubscribeOnCompletable(actionCompletable, scheduler);
            EmptyCompletableObserver observer = new EmptyCompletableObserver();
            completable.subscribe(observer);
            fragment.hintSubscription = observer;
            return;
        }
        MyApp.showToast(fragment.z(R.string.toast_not_enough_hints));
    }
}
