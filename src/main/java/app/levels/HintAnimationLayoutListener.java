/*
 * Runs after a layout pass of the daily reward dialog to play its reward: it activates each day's
 * view up to the dialog's rewardDay in the button panel, credits hints for that day, pulses the
 * current day's view and schedules one star image per rewarded day. State is shared through the
 * dialog: rewardDay, settings, host and the disposables bag that owns every star timer. Each star
 * waits on a computation-thread timer, and StarAnimationObserver then adds it on the main thread.
 * Finally the listener removes itself from the root view's tree observer.
 */
package app.levels;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import talnetia.crossword.eng.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleTimer;
import io.reactivex.schedulers.Schedulers;
import view.ViewHolder;

public final class HintAnimationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DailyRewardDialog fragment;
    public final View rootView;

    public HintAnimationLayoutListener(DailyRewardDialog dailyRewardDialog, View view) {
        this.fragment = dailyRewardDialog;
        this.rootView = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        LinearLayout buttonPanel = this.rootView.findViewById(R.id.buttonPanel);
        if (buttonPanel != null) {
            int next;
            // Children 0 to rewardDay - 1 are activated, and the reward body runs only on the last
            // one. With rewardDay 3, children 0, 1 and 2 are activated and child 2 is pulsed; with
            // 0 the loop does not run and no hints are given.
            for (int index = 0; index < this.fragment.rewardDay; index = next) {
                buttonPanel.getChildAt(index).setActivated(true);
                next = index + 1;
                if (this.fragment.rewardDay == next) {
                    View dayView = buttonPanel.getChildAt(index);
                    DailyRewardDialog fragment = this.fragment;
                    View rootView = this.rootView;
                    int rewardDay = fragment.rewardDay;
                    // Three hints per day, so day 3 adds 9.
                    fragment.settings.addHints(rewardDay * 3);
                    DailyRewardDialog.Host host = fragment.host;
                    // The reverse repeat mode makes alpha fade 1.0 to 0.3 and back, one
                    // second per leg, up to 1000 repeats.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
                    alphaAnimation.setDuration(1000L);
                    alphaAnimation.setInterpolator(new LinearInterpolator());
                    alphaAnimation.setRepeatMode(Animation.REVERSE);
                    alphaAnimation.setRepeatCount(1000);
                    dayView.startAnimation(alphaAnimation);
                    // Without a host there is no hint view, and so no stars.
                    View hintView = host != null ? host.getHintView() : null;
                    if (hintView != null) {
                        // one delayed star animation per rewarded day
                        for (int star = 0; star < rewardDay; star++) {
                            CompositeDisposable disposableBag = fragment.disposables;
                            // Stars are staggered by 130 ms from a 390 ms start: star 0 at 390,
                            // star 1 at 520, star 2 at 650.
                            long delay = (star + 3) * 130;
                            TimeUnit unit = TimeUnit.MILLISECONDS;
                            Scheduler scheduler = Schedulers.computation();
                            if (unit == null) {
                                throw new NullPointerException("unit is null");
                            }
                            if (scheduler == null) {
                                throw new NullPointerException("scheduler is null");
                            }
                            SingleTimer timer = new SingleTimer(delay, unit, scheduler);
                            Scheduler mainScheduler = AndroidSchedulers.mainThread();
                            // The timer fires on the computation scheduler, and observeOn moves
                            // the callback to the main thread, where views may be changed.
                            Single delayed = new SingleObserveOn<>(timer, mainScheduler);
                            Context context = fragment.requireContext();
                            ViewHolder viewHolder = new ViewHolder(context);
                            LinearLayout root = rootView.findViewById(R.id.root);
                            // Held weakly, so a star whose timer outlives the root layout finds
                            // null and adds nothing.
                            viewHolder.parentRef = new WeakReference<>(root);
                            viewHolder.itemView = dayView;
                            viewHolder.container = hintView;
                            StarAnimationObserver starAnimationObserver = new StarAnimationObserver(viewHolder);
                            delayed.subscribe(starAnimationObserver);
                            // The bag owns the subscription, so disposing the bag cancels stars
                            // not yet shown.
                            disposableBag.add(starAnimationObserver);
                        }
                    }
                }
            }
        }
        LinearLayout root = this.rootView.findViewById(R.id.root);
        // Removal runs even when buttonPanel was missing, as long as root is found.
        if (root == null) {
            return;
        }
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
