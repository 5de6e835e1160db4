/*
 * Shows a dialog with hint options: watch a video ad, reveal a letter, reveal a word, ask a
 * friend, or cancel. Each option click is forwarded to the HintsListener that the host context
 * supplies. onCreate pulls settings from the app's Dagger component. onCreateView inflates the
 * layout and wires the view fields through HintsFragment_ViewBinding. onResume shows the hint
 * count and, if the last video ad was under 60 seconds ago, runs a once-per-second countdown that
 * keeps the video button selected until it finishes. onPause disposes that countdown; the
 * countdown field is the state shared between the two.
 */
package talnetia.crossword.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.OnClick;

import app.crossword.AppSettings;
import app.crossword.ConsentManager;

import di.DaggerAppComponent;

import talnetia.crossword.MyApp;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.observers.LambdaObserver;

import io.reactivex.internal.operators.observable.ObservableInterval;
import io.reactivex.internal.operators.observable.ObservableTake;

public class HintsFragment extends DialogFragment {

    /**
     * Implemented by the host activity. If the host does not implement it, listener stays null and
     * the click handlers below fail when they call it.
     */
    public interface HintsListener {
        void revealWord(HintsFragment fragment);

        void revealLetter(HintsFragment fragment);

        void showVideoAd();

        void openFriendHelp(HintsFragment fragment);

    }

    /**
     * Holds the current countdown subscription so onPause can dispose it. It starts as an empty
     * disposable so that a pause with no countdown running has something to dispose.
     */
    public AtomicReference pendingSubscription =
        (AtomicReference) Disposables.empty();

    public Animation shakeAnimation;

    public TextView hintsTotalView;

    public TextView seeVideoButton;

    /**
     * The button's selected state marks the 60-second cooldown set in onResume: while selected, a
     * click shows a toast instead of requesting an ad.
     */
    @OnClick
    public void onVideoClick(View v) {
        if (!v.isSelected()) {
            listener.showVideoAd();
        } else {
            MyApp.showToast(getString(talnetia.crossword.eng.R.string.toast_no_video_ad_available));
        }
    }

    public TextView openLetterButton;

    @OnClick
    public void onLetterClick(View v) {
        listener.revealLetter(this);
    }

    public TextView openWordButton;

    @OnClick
    public void onWordClick(View v) {
        listener.revealWord(this);
    }

    public ProgressBar adProgressBar;

    public TextView waitTimeView;

    public View waitPane;

    @OnClick
    public void onCancel(View v) {
        dismiss();
    }

    @OnClick
    public void askFriend(View v) {
        listener.openFriendHelp(this);
    }

    /**
     * AppSettings instance whose prefs hold KEY_VIDEO_AD_TIME, the timestamp onResume measures the
     * cooldown from.
     */
    public AppSettings hintRepository;

    public ConsentManager consentManager;

    /**
     * Set in onAttach only when the host implements HintsListener, and cleared in onDetach.
     */
    public HintsListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext() throws if the fragment is not attached, so this relies on onCreate
        // running after onAttach.
        DaggerAppComponent appComponent = ((MyApp) requireContext().getApplicationContext()).appComponent;
        hintRepository = appComponent.preferencesProvider.get();
        consentManager = appComponent.consentManagerProvider.get();
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), talnetia.crossword.eng.R.anim.shake);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(talnetia.crossword.eng.R.layout.dialog_hints, container, false);
        // Assigns every view field and click listener. It must run before the setText calls below,
        // which use those fields.
        new HintsFragment_ViewBinding(this, layout);
        // Window features must be requested before the dialog's content is set, so this happens
        // while the view is still being created.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The labels are format strings; these lines fill their placeholders with fixed values.
        seeVideoButton.setText(getString(talnetia.crossword.eng.R.string.dialog_hints_show_video, String.valueOf(5)));
        openLetterButton.setText(String.format(requireContext().getString(talnetia.crossword.eng.R.string.dialog_hints_open_letter), 1));
        openWordButton.setText(String.format(requireContext().getString(talnetia.crossword.eng.R.string.dialog_hints_open_word), 3));

        return layout;

    }

    /**
     * Each onResume stores a new countdown subscription. Disposing it here stops ticks from
     * updating views while the dialog is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();

        // stop the ad wait countdown
        ((Disposable) pendingSubscription).dispose();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The hint count is read from a static accessor, so it is refreshed on every resume.
        int hints = AppSettings.getHintsCount();
        hintsTotalView.setText(getString(talnetia.crossword.eng.R.string.title_hints_count, hints));

        // resume video ad disabled counter
        long notBeforeTimestamp = hintRepository.prefs.getLong("KEY_VIDEO_AD_TIME", 0L);
        // Elapsed seconds since the last rewarded video; with none watched this is seconds since
        // the epoch, far above 60, so the else branch runs.
        long elapsed = (System.currentTimeMillis() - notBeforeTimestamp) / 1000L;
        // Example: an ad watched 20 s ago gives elapsed 20 and remaining 40, the progress bar
        // starts at 20, and the label shows 40.
        if (elapsed < 60L) {
            long remaining = 60L - elapsed;

            adProgressBar.setProgress((int) (elapsed));
            waitTimeView.setText(String.valueOf(remaining));
            waitPane.setVisibility(View.VISIBLE);
            seeVideoButton.setSelected(true);

            TimeUnit unit = TimeUnit.SECONDS;
            Scheduler scheduler = Schedulers.computation();
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            // Since elapsed < 60, remaining is at least 1, so the count check below passes.
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // Emits 0, 1, 2, … once per second, starting one second after subscription, on the
            // computation scheduler.
            ObservableInterval interval = new ObservableInterval(Math.max(0L, 1L), Math.max(0L, 1L), unit, scheduler);
            if (remaining < 0L) {
                throw new IllegalArgumentException("count >= 0 required but it was " + remaining);
            }
            // Take stops after `remaining` ticks and then completes. observeOn moves every
            // callback to the main thread, where views may be touched.
            Observable ticks = new ObservableTake<>(interval, remaining).observeOn(AndroidSchedulers.mainThread());
            LambdaObserver subscriber = new LambdaObserver<>(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Long time = (Long) o;
                        // Example with elapsed 20: tick 0 sets progress 20 and shows 40; tick 39,
                        // the last of 40, sets progress 59 and shows 1.
                        int total = (int) (time + elapsed);
                        adProgressBar.setProgress(total);
                        waitTimeView.setText(String.valueOf(60L - elapsed - time));
                    }
                }, new ErrorLogger(), new Action() {
                    @Override
                    public void run() {
                        seeVideoButton.setSelected(false);
                        waitPane.setVisibility(View.GONE);
                        waitTimeView.setText("");
                    }
                }, Functions.emptyConsumer());
            // The subscription is stored after subscribing so that onPause disposes this countdown
            // and not an earlier one.
            ticks.subscribe(subscriber);
            pendingSubscription = subscriber;
        } else {
            // No cooldown is active: the video button is deselected so clicks request an ad, and
            // the wait pane is hidden.
            seeVideoButton.setSelected(false);
            waitPane.setVisibility(View.GONE);
            waitTimeView.setText("");
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HintsListener) {
            listener = (HintsListener) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        hintsTotalView = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets the layout's own background and shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

}
