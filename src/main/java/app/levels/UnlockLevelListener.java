/*
 * Positive-button handler of the level unlock dialog in LevelListFragment. With at least five
 * hints it runs UnlockLevelTask on the io scheduler and stores the subscription in the fragment's
 * unlockSubscription, disposing and replacing any earlier one; with fewer it only shows a toast.
 */
package app.levels;

import android.content.DialogInterface;

import app.crossword.AppSettings;

import talnetia.crossword.MyApp;
import talnetia.crossword.core.LevelInfo;
import talnetia.crossword.eng.R;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.internal.observers.EmptyCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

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
        // Five matches the hints UnlockLevelTask spends: 5 hints unlock the level and leave 0,
        // while 4 only show the toast.
        if (AppSettings.getHintsCount() >= 5) {
            fragment.unlockSubscription.dispose();
            UnlockLevelTask unlockLevelTask = new UnlockLevelTask(fragment, levelInfo);
            CompletableFromAction actionCompletable = new CompletableFromAction(unlockLevelTask);
            Scheduler scheduler = Schedulers.io();
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            Completable completable = new CompletableSubscribeOn(actionCompletable, scheduler);
            // The empty observer ignores completion and errors, and nothing here refreshes the
            // list after the unlock.
            EmptyCompletableObserver observer = new EmptyCompletableObserver();
            completable.subscribe(observer);
            // Kept so that onPause and a later unlock can dispose it.
            fragment.unlockSubscription = observer;
            return;
        }
        MyApp.showToast(fragment.getString(R.string.toast_not_enough_hints));
    }
}
