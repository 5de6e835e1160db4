/*
 * Runs one crossword level on screen: it loads the level off the main thread, hands it to a
 * GameController that drives the grid view, and answers the hint, options, colour-picker and
 * consent callbacks. The level loads on the I/O scheduler with saved progress merged in, then
 * lands on the main thread where the grid is set up. Elapsed play time is summed between onResume
 * and onPause, and onPause writes the level on a background executor through SaveLevelTask.
 * Dialogs opened here are tracked in openFragments so onPause can dismiss them, and the
 * disposables are released in onPause and onDestroy.
 */
package talnetia.crossword.play;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import consent.ConsentEnums;

import butterknife.OnClick;

import ads.GridColorPickerListener;

import consent.AdStateResult;
import consent.AdsState;
import consent.ConsentSdk;

import di.DaggerAppComponent;

import analytics.EventListener;
import analytics.Repository;

import talnetia.crossword.MyApp;
import talnetia.crossword.core.Cell;
import talnetia.crossword.core.Level;
import talnetia.crossword.core.Word;
import talnetia.crossword.db.CrossDatabase;
import talnetia.crossword.db.DbLevel;
import talnetia.crossword.fragments.HintsFragment;
import talnetia.crossword.fragments.OptionsDialog;
import talnetia.crossword.fragments.ReportErrorDialog;
import talnetia.crossword.view.GridWordView;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableHide;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import com.fasterxml.jackson.databind.ObjectMapper;

import consentform.ConsentFormResult;

import crossword.ImageRotationTask;
import crossword.VideoAdListener;

import com.tooltip.Tooltip;

import base.BaseActivity;

import app.crossword.AppSettings;
import app.crossword.AppUtils;
import app.crossword.ConsentManager;
import app.crossword.GridColors;
import app.crossword.LevelHolder;
import app.crossword.LevelRepository;
import app.crossword.SoundsManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import talnetia.crossword.fragments.ErrorLogger;

import timber.log.Timber;

public class PlayActivity extends BaseActivity implements HintsFragment.HintsListener, OptionsDialog.OptionsListener, GridColorPickerListener, ConsentSdk.ConsentCallback {

    /**
     * Dialogs shown by this activity, such as the report-error dialog; onPause dismisses each one
     * and empties the list, so none outlives a pause.
     */
    public final ArrayList openFragments = new ArrayList<>();

    /**
     * Receives the current hint count from the subscription made in onResume.
     */
    public TextView hintsCountView;
    /**
     * Shows the word counter written by updateWordsCount.
     */
    public TextView wordsCountView;

    /**
     * Level name and type come from the launch intent; an empty name ends the activity in onCreate
     * before anything loads.
     */
    public String levelName;
    public String levelType;

    public GridColors appSettings;
    public ConsentManager adController;
    public Repository eventDispatcher;
    public AppSettings hintStore;
    public CrossDatabase crossDatabase;

    public Level level;
    public GameController gameController;

    public GridWordView gridView;
    public ImageView closeButton;

    /**
     * Both start as empty disposables so onDestroy can dispose them unconditionally, even if no
     * image task or level load ever started.
     */
    public Disposable createDisposable = Disposables.empty();
    public Disposable loadDisposable = Disposables.empty();
    /**
     * Saved in onSaveInstanceState; if it is true when the activity is recreated, onCreate
     * finishes at once instead of showing the level again.
     */
    public boolean adShownAfterSolve = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Inject dependencies first, before any other initialization
        MyApp app = (MyApp) getApplicationContext();
        // Dependencies are pulled from the application component before super.onCreate, so they
        // are already set if base-class setup calls back into this activity.
        DaggerAppComponent appComponent = app.appComponent;
        eventDispatcher = appComponent.trackerProvider.get();
        hintStore = appComponent.preferencesProvider.get();
        adController = appComponent.consentManagerProvider.get();
        appSettings = appComponent.gridColorsProvider.get();
        crossDatabase = appComponent.databaseProvider.get();

        super.onCreate(savedInstanceState);

        // Fullscreen is on unless the preference has been turned off.
        boolean isFullScreen = hintStore.prefs.getBoolean("pref_key_fullscreen", true);

        Window window = getWindow();
        if (isFullScreen) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(talnetia.crossword.eng.R.layout.activity_play);

        // Ad setup needs the content view, so it runs after setContentView.
        MyApp.adManager.initAd(this, findViewById(talnetia.crossword.eng.R.id.menu_but_ads));

        // Binds the annotated views and click handlers, which fills fields such as gridView and
        // closeButton used below.
        new PlayActivity_ViewBinding(this);

        Intent intent = getIntent();
        levelName = intent.getStringExtra("extras_selected_level");
        levelType = intent.getStringExtra("extras_level_type");
        // Set when the level is already solved elsewhere; the loader then marks it solved and
        // takes hints and time from the database.
        final boolean solvedInCloud = intent.getBooleanExtra("isSolvedInCloud", false);

        if (TextUtils.isEmpty(levelName)) {
            finish();
            return;
        }

        // Runs on an I/O thread: it parses the level file, merges stored progress from the
        // database and wraps the result in a LevelHolder for the main thread.
        Callable<LevelHolder<Level>> levelLoader =  new Callable<LevelHolder<Level>>() {
            @Override
            public LevelHolder<Level> call() {
                String localLevelType = levelType;
                String localLevelName = levelName;

                Level loadedLevel;
                try {
                    loadedLevel = Level.buildLevel(LevelRepository.loadLevelData(localLevelName, localLevelType), localLevelType);
                } catch (IOException e) {
                    Timber.e(e);
                    loadedLevel = Level.buildLevel(null, localLevelType);
                }

                // Stored progress is looked up by the level's full name; dbLevel is null when the
                // level has never been recorded.
                DbLevel dbLevel = crossDatabase.getLevelInfo(loadedLevel.getFullName(levelType));
                if (solvedInCloud) {
                    loadedLevel.makeSolved();
                    if (dbLevel != null) {
                        loadedLevel.setHintUsed(dbLevel.hints);
                        loadedLevel.seconds = dbLevel.time;
                    }
                }

                // Only a positive stored score is kept as oldScore, so a score of zero or below
                // leaves the level's default value.
                if (dbLevel != null && dbLevel.getRealScore() > 0) {
                    loadedLevel.oldScore = dbLevel.getRealScore();
                }

                return new LevelHolder<>(loadedLevel);
            }
        };

        // Builds the load chain step by step: the callable runs on the I/O scheduler and its
        // result is delivered on the Android main thread.
        SingleFromCallable levelSource = new SingleFromCallable<>(levelLoader);
        Scheduler ioScheduler = Schedulers.io();
        if (ioScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        SingleSubscribeOn subscribedSource = new SingleSubscribeOn<>(levelSource, ioScheduler);
        Scheduler mainThreadScheduler = AndroidSchedulers.mainThread();
        Single observedSource = new SingleObserveOn<>(subscribedSource, mainThreadScheduler);
        // onSuccess is delivered through the main-thread scheduler after onCreate has returned, so
        // gameController, assigned further down, is set by the time it runs.
        DisposableSingleObserver levelObserver = new DisposableSingleObserver() {

            @Override
            public final void onSuccess(Object o) {
                // A result that arrives after finish() has been called is dropped.
                if (!isFinishing()) {
                    Level theLevel = (Level) ((LevelHolder) o).level;
                    if (theLevel != null) {
                        level = theLevel;
                        GameController localGameController = gameController;
                        localGameController.gridView.setLevel(theLevel);
                        localGameController.progressBar.setVisibility(View.GONE);
                        localGameController.setupLevel(theLevel);
                        // A solved level goes straight to the completion screen, with the banner
                        // container hidden.
                        if (theLevel.isSolved) {
                            localGameController.showLevelComplete(theLevel, false);
                            localGameController.bannerContainer.setVisibility(View.GONE);
                        }
                    } else {
                        // A holder without a level closes the activity, and so does any load error
                        // in onError.
                        finish();
                    }
                }
            }

            @Override
            public final void onError(Throwable t) {
                finish();
            }
        };
        observedSource.subscribe(levelObserver);
        // Kept so onDestroy can cancel a load that has not finished.
        loadDisposable = levelObserver;

        GridWordView gridView = this.gridView;
        String levelType = this.levelType;

        // Only the layout that contains drawer_layout gets LandGameController; every other layout
        // gets TabletGameConroller.
        if (findViewById(talnetia.crossword.eng.R.id.drawer_layout) != null) {
            gameController = new LandGameController(this, gridView, levelType);
        } else {
            gameController = new TabletGameConroller(this, gridView, levelType);
        }

        // The start event fires only on a fresh launch, not when the activity is rebuilt. Its key
        // is type and name joined by an underscore, for example type "daily" and name "7" give
        // "daily_7".
        if (savedInstanceState == null) {
            Context applicationContext = getApplicationContext();
            String levelKey = String.format("%s_%s", levelType, levelName);
            for (EventListener listener : Repository.listeners) {
                listener.onLevelStarted(applicationContext, levelKey);
            }
        }

        // A recreated activity that was showing the post-solve ad closes itself.
        if (savedInstanceState != null) {
            adShownAfterSolve = savedInstanceState.getBoolean("showingAdAfterSolve");
            if (adShownAfterSolve) {
                finish();
            }
        }

        // With the in-app keyboard enabled, the system soft keyboard is kept hidden.
        if (hintStore.isKeyboardEnabled()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            isFullScreen = hintStore.prefs.getBoolean("pref_key_fullscreen", true);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Attaches the touch handlers to the in-app keyboard keys; the argument is not used.
        keyboardButtonClicked(null);
        MyApp.adManager.openAD();
    }

    @Override
    public final void onDestroy() {
        // Pending load and image tasks are disposed first, so their main-thread callbacks cannot
        // touch views after the activity is torn down.
        loadDisposable.dispose();
        createDisposable.dispose();

        super.onDestroy();

        // Also releases the grid view's own image subscription.
        gridView.imageSubscription.dispose();

        MyApp.adManager.onDestroy();
    }

    @OnClick
    public void onNextWordButton() {
        GameController localGameController = gameController;
        GridWordView gridView = localGameController.gridView;
        Cell activeCell = gridView.activeCell;
        if (activeCell != null) {
            Word nextWord = gridView.level.getNextWord(activeCell.getWord());
            if (nextWord != null) {
                gridView.selectWord(nextWord);
            }
        }
        for (EventListener listener : Repository.listeners) {
            listener.onProgressChanged();
        }

        SoundsManager soundPlayer = localGameController.soundPlayer;
        if (soundPlayer.isSoundEnabled()) {
            soundPlayer.playSound(talnetia.crossword.eng.R.raw.click);
        }
    }

    /**
     * Hint-count subscription made in onResume and disposed in onPause.
     */
    public LambdaObserver resumeDisposable;

    @Override
    public final void onPause() {
        super.onPause();

        // Stops hint-count updates while paused.
        DisposableHelper.dispose(resumeDisposable);

        // Adds the seconds since the last tick to the level's play time, then resets the tick. For
        // example, a tick at 1000 s and a pause at 1045 s add 45 seconds. Solved levels no longer
        // gain time.
        if (gridView.level != null && !gridView.level.isSolved) {
            gridView.level.seconds += (int) (System.currentTimeMillis() / 1000 - gridView.lastTickSeconds);
            gridView.lastTickSeconds = System.currentTimeMillis() / 1000;
        }

        Level theLevel = level;
        if (theLevel != null) {
            // The level is written on a background executor. When level is null, as after removal,
            // nothing is saved.
            MyApp.backgroundExecutor.execute(new SaveLevelTask(theLevel, levelType));
        }

        Iterator openFragmentsIter = openFragments.iterator();
        while (openFragmentsIter.hasNext()) {
            ((DialogFragment) openFragmentsIter.next()).dismiss();
        }

        openFragments.clear();
        MyApp.adManager.onPause();
    }

    @OnClick
    public void onPrevWordButton() {
        GameController localGameController = gameController;
        GridWordView gridView = localGameController.gridView;
        Cell activeCell = gridView.activeCell;
        if (activeCell != null) {
            Word prevWord = gridView.level.getPrevWord(activeCell.getWord());
            if (prevWord != null) {
                gridView.selectWord(prevWord);
            }
        }

        for (EventListener listener : Repository.listeners) {
            listener.onProgressChanged();
        }

        SoundsManager soundPlayer = localGameController.soundPlayer;
        if (soundPlayer.isSoundEnabled()) {
            soundPlayer.playSound(talnetia.crossword.eng.R.raw.click);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Consent is requested on every resume. The result comes back through onConsentChecked or
        // onError.
        adController.requestConsent(this);
        GridWordView gridView = this.gridView;
        // Reloads colours and background, so changes made while paused show up.
        gridView.loadAppearance();
        gridView.cellRenderer.updateColors();

        // Restarts the play-time clock that onPause reads.
        gridView.lastTickSeconds = System.currentTimeMillis() / 1000;
        BehaviorSubject<Integer> hintsCountSubject = hintStore.hintsCountObservable;
        // Because the source is a BehaviorSubject, the subscription gets the latest hint count
        // straight away, so the counter is filled in on resume without waiting for a change.
        Observable maybeHints = new ObservableHide<>(hintsCountSubject);
        Consumer hintsCountConsumer = new Consumer() {
            @Override
            public final void accept(Object o) {
                Integer integer = (Integer) o;
                int hintsCount = integer;
                hintsCountView.setText(String.valueOf(hintsCount));
            }
        };
        LambdaObserver hintsObserver = new LambdaObserver<>(hintsCountConsumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        maybeHints.subscribe(hintsObserver);
        resumeDisposable = hintsObserver;

        MyApp.adManager.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        GameController localGameController = gameController;
        Tooltip tooltip = localGameController.tooltip;
        if (tooltip != null && tooltip.isShowing()) {
            tooltip.dismiss();
            localGameController.tooltip = null;
        }
    }

    public void keyboardHideButtonClicked(View view) {
        gameController.showOptionsDialog();
    }

    /**
     * Asks for confirmation before removing the level. On OK it closes the options dialog, deletes
     * the level file, finishes, reports the removal and starts a new PlayActivity for the same
     * level.
     */
    public final void showRemoveLevelDialog(final OptionsDialog dialog) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setMessage(talnetia.crossword.eng.R.string.dialog_level_remove);
        alertDialog.setTitle(talnetia.crossword.eng.R.string.dialog_title);

        alertDialog.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog1, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        LevelRepository.deleteLevelFile(levelName, levelType);
                        finish();
                        Level removedLevel = level;
                        if (removedLevel != null) {
                            for (EventListener listener : Repository.listeners) {
                                listener.onLevelRemoved(removedLevel.getFullName());
                            }
                        }
                        // Clearing level makes onPause skip SaveLevelTask, so the deleted file is
                        // not written back.
                        level = null;


                        Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                        Bundle bundle = getIntent().getExtras();
                        // The relaunch drops the cloud-solved flag, so the fresh level loads
                        // unsolved.
                        bundle.remove("isSolvedInCloud");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

        alertDialog.setNegativeButton(android.R.string.cancel, null);

        alertDialog.create().show();
    }

    /**
     * Shows the number of words not yet solved over the total: every solved word in either
     * direction takes one off the total. For example, 12 words with 5 solved shows "7/12".
     */
    public final void updateWordsCount() {
        int wordsSolved = level.wordsCross.size() + level.wordsDown.size();
        int wordsTotal = level.wordsCross.size() + level.wordsDown.size();

        for (Word word : level.wordsCross) {
            if (word.isSolved()) {
                wordsSolved--;
            }
        }
        for (Word word : level.wordsDown) {
            if (word.isSolved()) {
                wordsSolved--;
            }
        }

        wordsCountView.setText(String.valueOf(wordsSolved) + "/" + String.valueOf(wordsTotal));
    }

    @Override
    public final void reportError() {
        // The dialog gets the level's full name built from type and name, not the short name
        // alone.
        String levelName = Level.getFullName(levelType, this.levelName);
        DialogFragment dialog = new ReportErrorDialog();
        Bundle args = new Bundle();
        args.putString("name", levelName);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), null);
        // Tracked so onPause dismisses it.
        openFragments.add(dialog);
    }

    @Override
    public final void clearGrid(OptionsDialog dialogFragment) {
        showRemoveLevelDialog(dialogFragment);
    }

    @Override
    public final void showHelp(OptionsDialog dialogFragment) {
        dialogFragment.dismiss();
        for (EventListener listener : Repository.listeners) {
            listener.onProgressChanged();
        }
    }

    @Override
    public final void showVideoAd() {
        if (!MyApp.adManager.isLoadRewardedVideoAd(this)) {
            MyApp.showToast(getResources().getString(talnetia.crossword.eng.R.string.toast_no_video_ad_available));
            return;
        }
        MyApp.adManager.openADReward(this, new VideoAdListener(this));
        for (EventListener listener : Repository.listeners) {
            listener.onVideoAdRequested();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked. Request code 1124 is the one openFile uses for
        // the storage permission, so a grant here continues straight to the image picker.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1124) {
                Intent openImageIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(openImageIntent, 1123);
            }
        }
    }

    @Override
    public final void revealLetter(HintsFragment dialogFragment) {
        if (hintStore.getHintsCount() > 0) {
            boolean success = gameController.useHint();
            if (success) {
                hintStore.addHints(-1);
                hintStore.incrementHintUsedCount();
                eventDispatcher.onHintsUsed(1);
            }
            dialogFragment.dismiss();
        } else {
            View hintsView = dialogFragment.hintsTotalView;
            if (hintsView != null) {
                hintsView.startAnimation(dialogFragment.shakeAnimation);
            }
            MyApp.showToast(getString(talnetia.crossword.eng.R.string.toast_not_enough_hints));
        }
    }

    @Override
    public final void revealWord(HintsFragment dialogFragment) {
        // Revealing a word costs three hints, so a count of 2 or less is refused. For example, 2
        // hints shakes the counter, while 3 hints is allowed and leaves 0.
        if (hintStore.getHintsCount() <= 2) {
            View hintsView = dialogFragment.hintsTotalView;
            if (hintsView != null) {
                hintsView.startAnimation(dialogFragment.shakeAnimation);
            }
            MyApp.showToast(getString(talnetia.crossword.eng.R.string.toast_not_enough_hints));
            return;
        }
        GridWordView gridView = gameController.gridView;
        Cell activeCell = gridView.activeCell;
        boolean success = false;
        // The word is revealed only when there is an active cell and its word accepts the reveal.
        // Hints are charged only in that case.
        if (activeCell != null && activeCell.getWord().onHintWordOpen()) {
            gridView.invalidate();
            gridView.level.onHint(3);
            Word word = gridView.activeCell.getWord();
            if (word.isSolved()) {
                ((GameController) gridView.listener).onWordSolved(word, !gridView.checkSolved(), true);
            }
            success = true;
        }
        if (success) {
            hintStore.addHints(-3);
            hintStore.incrementHintUsedCount();
            eventDispatcher.onHintsUsed(3);
        }
        dialogFragment.dismiss();
    }

    @Override
    public final void openFriendHelp(HintsFragment dialogFragment) {
        Word currentWord = gridView.getCurrentWord();
        if (currentWord != null) {
            dialogFragment.dismiss();
            String hintQuestion = currentWord.getInfo();
            String question = currentWord.getEnteredValue().replace(' ', '*');
            String text = getString(talnetia.crossword.eng.R.string.ask_friend_question, hintQuestion, question);
            Intent sendIntent = new Intent().setAction("android.intent.action.SEND");
            // The calling package and calling activity are set under both the androidx and the
            // older support-library extra keys.
            sendIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", getPackageName());
            sendIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", getPackageName());
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            Activity parent = null;
            // Walks the context-wrapper chain until it reaches an Activity. Here that is this
            // activity, on the first step.
            for (Context context = this; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                if (context instanceof Activity) {
                    parent = (Activity) context;
                    break;
                }
            }
            if (parent != null) {
                ComponentName componentName = parent.getComponentName();
                sendIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                sendIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
            }
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.TEXT", (CharSequence) text);
            sendIntent.setAction("android.intent.action.SEND");
            sendIntent.removeExtra("android.intent.extra.STREAM");
            sendIntent.setClipData(null);
            sendIntent.setFlags(sendIntent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser starts only if some app can handle the send intent.
            if (sendIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(sendIntent, getString(talnetia.crossword.eng.R.string.dialog_hits_ask_friend)));
            }
            for (EventListener listener : Repository.listeners) {
                listener.onProgressChanged();
            }
        }
    }

    @Override
    public final void openFile() {
        eventDispatcher.onGridBackgroundChanged(false);
        boolean isStoragePermissionGranted = false;
        int checkStoragePermission;
        checkStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        isStoragePermissionGranted = (checkStoragePermission == PackageManager.PERMISSION_GRANTED);

        if (isStoragePermissionGranted) {
            Intent openImageIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(openImageIntent, 1123);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1124);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        switch (requestCode) {
            case 1123:
                // Only a successful pick that carries an image URI starts the rotation task. A
                // cancelled pick does nothing.
                if (resultCode == Activity.RESULT_OK) {
                    Uri selectedImage = imageReturnedIntent.getData();
                    if (selectedImage != null) {
                        Timber.d("fileUri %s", selectedImage.toString());
                        ImageRotationTask imageRotationTask = new ImageRotationTask(this, selectedImage);

                        // Rotates and stores the picked image off the main thread, then reloads the
                        // grid background from it; kept so onDestroy can dispose a pending task.
                        createDisposable = Single.fromCallable(imageRotationTask)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) {
                                        gridView.loadAppearance();
                                    }
                                }, new ErrorLogger());
                    }
                }

                break;

        }
    }

    @Override
    public final void onError(ConsentFormResult consentFormResult) {
        ConsentSdk consentSdk = ConsentSdk.getInstance();
        AdsState consentForm = adController.consentForm;
        int status = consentFormResult.status;
        consentSdk.showForm(this, consentForm, status);
    }

    @Override
    public final void onColorPickerDismissed() {

    }

    @Override
    public final void onConsentChecked(AdStateResult result, boolean isPaidVersion) {
        // Consent states 0 to 2 save consent as false and state 3 saves it as true. Any other
        // ordinal leaves the saved consent unchanged.
        int type = ConsentEnums.ordinal(result.consent);
        switch (type) {
            case 0:
            case 1:
            case 2:
                adController.saveConsent(false);
                break;

            case 3:
                adController.saveConsent(true);
                break;
        }

    }

    @Override
    public final void onBackPressed() {
        GameController localGameController = gameController;
        localGameController.onReset();
        super.onBackPressed();
    }

    @Override
    public final void onGridBackgroundColorChanged(int selectedColor) {
        // Picking a colour removes any background image key, so the plain colour takes effect, and
        // then the grid view reloads its appearance.
        appSettings.prefs.edit().remove("KEY_GRID_BG_IMAGE").apply();
        appSettings.prefs.edit().putInt("KEY_GRID_BG_COLOR", selectedColor).apply();
        gridView.loadAppearance();
        eventDispatcher.onGridBackgroundChanged(true);
    }

    /**
     * Attaches one shared touch listener to the in-app keyboard keys. Pressing a key shows an
     * enlarged preview of its letter above the key, and releasing it types the letter into the
     * grid. The view argument is not used.
     */
    public void keyboardButtonClicked(View view) {

        final TextView bigHelp = findViewById(talnetia.crossword.eng.R.id.key_big_help);

        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final TextView key = (TextView) view;
                // Letters are compared and typed in upper case.
                final String keyToUpper = key.getText().toString().toUpperCase();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // The position is set in a layout listener because the preview's measured
                        // size is known only after layout; the listener removes itself once it has
                        // placed the preview, since setting its layout params lays it out again.
                        bigHelp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                bigHelp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int width = bigHelp.getMeasuredWidth();
                                int height = bigHelp.getMeasuredHeight();

                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                        (int) getResources().getDimension(talnetia.crossword.eng.R.dimen._50ssp),
                                        FrameLayout.LayoutParams.WRAP_CONTENT
                                );

                                int finalLeft = 0;

                                // Keys at the left end of a row align the preview with the key's
                                // left edge, and keys at the right end align it with the key's
                                // right edge. Other keys centre it, for example a key at left 200
                                // and width 60 with a 100-wide preview gives 200 - 50 + 30 = 180.
                                if (keyToUpper.equals("Й") || keyToUpper.equals("Ф")) {
                                    finalLeft = key.getLeft();
                                } else if (keyToUpper.equals("Ъ") || keyToUpper.equals("Ё")) {
                                    finalLeft = key.getLeft() - width + key.getWidth();
                                } else {
                                    finalLeft = (key.getLeft() - width / 2) + key.getWidth() / 2;
                                }

                                layoutParams.leftMargin = finalLeft;

                                String row1 = "ЙЦУКЕНГШЩЗХЪ";
                                String row2 = "ФЫВАПРОЛДЖЭЁ";
                                // Keys in the first row anchor the preview to the bottom. Keys in
                                // the second row use one top margin, and any other key adds a
                                // second dimension to that margin.
                                if (row1.contains(keyToUpper)) {
                                    layoutParams.gravity = Gravity.BOTTOM;
                                    layoutParams.bottomMargin = (int) getResources().getDimension(talnetia.crossword.eng.R.dimen._25ssp);
                                } else {
                                    if (row2.contains(keyToUpper))
                                        layoutParams.topMargin = (int) getResources().getDimension(talnetia.crossword.eng.R.dimen._35ssp);
                                    else
                                        layoutParams.topMargin = (int) getResources().getDimension(talnetia.crossword.eng.R.dimen._35ssp) + (int) getResources().getDimension(talnetia.crossword.eng.R.dimen._40ssp);

                                }

                                bigHelp.setLayoutParams(layoutParams);
                            }
                        });
                        bigHelp.setVisibility(View.VISIBLE);
                        bigHelp.setText(keyToUpper);
                    }
                    break;

                    case MotionEvent.ACTION_MOVE:
                        // Moving the finger keeps the preview visible, and cancelling hides it
                        // without typing.
                        bigHelp.setVisibility(View.VISIBLE);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        bigHelp.setVisibility(View.GONE);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Lifting the finger types the letter, refreshes the current word's
                        // letters through the controller and sets the key's background.
                        bigHelp.setVisibility(View.GONE);

                        gridView.inputLetter(keyToUpper);
                        gameController.fillWordLetters(gameController.gridView.getCurrentWord());
                        key.setBackgroundDrawable(getResources().getDrawable(talnetia.crossword.eng.R.drawable.btn_keyboard_d));
                        break;
                }


                // Returning false leaves the event to the key's own handling.
                return false;
            }
        };


        ViewGroup keyboard1 = findViewById(talnetia.crossword.eng.R.id.page_key1);
        ViewGroup keyboard2 = findViewById(talnetia.crossword.eng.R.id.page_key2);
        ViewGroup keyboard3 = findViewById(talnetia.crossword.eng.R.id.page_key3);


        for (int i = 0; i < keyboard1.getChildCount(); i++) {
            final View key = keyboard1.getChildAt(i);
            key.setOnTouchListener(onTouchListener);
        }

        for (int i = 0; i < keyboard2.getChildCount(); i++) {
            final View key = keyboard2.getChildAt(i);
            key.setOnTouchListener(onTouchListener);
        }

        // In the third key group, only children tagged "1" get the listener.
        for (int i = 0; i < keyboard3.getChildCount(); i++) {
            if (keyboard3.getChildAt(i).getTag().toString().equals("1")) {
                final View key = keyboard3.getChildAt(i);
                key.setOnTouchListener(onTouchListener);
            }
        }
    }


    public void keyboardDeleteButtonClicked(View view) {
        // Typing a space clears the current cell; the current word's letters are then refreshed,
        // the same as for a typed letter.
        gridView.inputLetter(" ");
        gameController.fillWordLetters(gameController.gridView.getCurrentWord());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("showingAdAfterSolve", adShownAfterSolve);
    }

    /**
     * Runnable that writes one level as JSON to its file. onPause runs it on the background
     * executor.
     */
    public static final class SaveLevelTask implements Runnable {

        public Level level;
        public final String levelType;

        public SaveLevelTask(Level level, String levelType) {
            this.level = level;
            this.levelType = levelType;
        }

        @Override
        public final void run() {
            // Locking on LevelRepository.class keeps two saves from writing at the same time. Any
            // exception ends the task without writing the file.
            synchronized (LevelRepository.class) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    String jsonData = mapper.writeValueAsString(level.toLevelData());
                    AppUtils.writeJsonFile(level.file, levelType, jsonData);
                } catch (Exception ignore) {}
            }
        }
    }
 }
