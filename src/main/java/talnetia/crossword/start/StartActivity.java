/*
 * Drives the start screen. onCreate wires the drawer, the tab pager, the hint counter and a fixed
 * list of five categories, and on a fresh launch runs stored-preference migrations off the main
 * thread. Each Rx subscription is opened in one lifecycle step and released in its mirror step:
 * categories from onCreate to onDestroy, the delayed daily-reward check from onStart to onStop,
 * and hint-count updates from onResume to onPause. onResume may also show a one-time rate prompt
 * and starts a consent request, passing this activity as the consent callback. Shared preferences
 * carry the category index, last open time, reward counter and migration version between launches.
 */
package talnetia.crossword.start;

import app.levels.DailyRewardDialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import consent.ConsentEnums;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import compat.CryptoKeyUtils;

import listeners.CategoryObserver;
import listeners.DrawerButtonClickListener;
import listeners.HintButtonClickListener;
import listeners.PageChangeListener;
import listeners.RateNoListener;
import listeners.RateYesListener;

import app.crossword.AppSettings;
import app.crossword.ConsentManager;
import app.crossword.ClearLevel43Task;
import app.crossword.ClearLevels50To52Task;
import app.crossword.LevelDataPatcher;
import app.crossword.Migration;
import app.crossword.NightModeResetTask;
import app.crossword.SoundsManager;

import analytics.Repository;

import talnetia.crossword.MyApp;
import talnetia.crossword.db.DbCategory;
import talnetia.crossword.eng.R;

import home.HomePresenter;
import crossword.draw.MarkerDrawable;
import consent.AdStateResult;
import consent.ConsentSdk;
import consentform.ConsentFormResult;
import base.BaseActivity;
import di.DaggerAppComponent;
import di.NavigationListener;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableFromIterable;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.operators.observable.ObservableHide;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleTimer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;

import timber.log.Timber;

public class StartActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        DailyRewardDialog.Host,
        ConsentSdk.ConsentCallback {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Filled by nothing in this class itself; any contents come from collaborators that receive
     * the activity.
     */
    public final ArrayList items = new ArrayList<>();
    public HomePresenter presenter;
    public ConsentManager adController;
    public AppSettings settings;
    public Repository repository;
    public AlertDialog dialog;
    public DrawerLayout drawerLayout;
    public NavigationView navView;
    public MarkerDrawable drawerToggle;
    public ViewPager viewPager;
    public SoundsManager soundsManager;
    /**
     * Starts as an already-empty disposable so onStop can dispose it even when onStart took the
     * branch that subscribes to nothing.
     */
    public Disposable startDisposable = Disposables.empty();
    public DailyRewardDialog rewardDialog;
    public TextView hintText;
    /**
     * Loaded from "pref_key_category_index" in onCreate and written back under the same key in
     * onStop, so whatever value it holds at stop time is restored on the next launch.
     */
    public int categoryIndex;
    /**
     * Holds the hint-count observer between onResume and onPause; onPause disposes whatever it
     * currently references.
     */
    public AtomicReference subscription = (AtomicReference) Disposables.empty();
    public final HashMap<MenuItem, DbCategory> menuItemCategories = new HashMap<>();
    /**
     * Replaced in onCreate by the category observer and disposed in onDestroy, so category
     * delivery stops only when the activity is destroyed.
     */
    public Disposable categoryDisposable = Disposables.empty();

    /**
     * Survives recreation through onSaveInstanceState; on a fresh launch it is false, which sends
     * onStart down the daily-reward path.
     */
    public boolean isFirstTime = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        DaggerAppComponent appComponent = ((MyApp) getApplicationContext()).appComponent;
        adController = appComponent.consentManagerProvider.get();
        settings = appComponent.preferencesProvider.get();
        repository = appComponent.trackerProvider.get();
        // The presenter is built from the tracker alone and later receives every drawer item
        // selection.
        presenter = new NavigationListener(appComponent.trackerProvider.get());
        soundsManager = new SoundsManager(appComponent.contextProvider.get(), appComponent.preferencesProvider.get());

        settings.prefs.getBoolean("KEY_menu_was_opened", false);
        this.categoryIndex = settings.prefs.getInt("pref_key_category_index", 0);

        // Restoring the flag only from saved state means a rotation keeps the previous value
        // instead of resetting it.
        if (savedInstanceState != null) {
            isFirstTime = savedInstanceState.getBoolean("isFirstTime");
        } else {
            isFirstTime = false;
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBar toolbar = getSupportActionBar();
        if (toolbar != null) {
            // Without an action bar the marker drawable is never created and the field stays null.
            drawerToggle = new MarkerDrawable(toolbar.getThemedContext());
        }

        navView = findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);
        // Clearing the tint list shows the drawer icons in their own colours rather than tinted.
        navView.setItemIconTintList(null);

        viewPager = findViewById(R.id.viewpager);
        // Keeps two pages on each side of the current one alive, so switching nearby tabs does not
        // rebuild their views.
        viewPager.setOffscreenPageLimit(2);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tabs take their titles and count from the pager's adapter and stay in step with
        // swipes.
        tabLayout.setupWithViewPager(viewPager);

        ViewPager pager = viewPager;
        PageChangeListener pageChangeListener = new PageChangeListener(this);
        pager.addOnPageChangeListener(pageChangeListener);


        // The category list is fixed here rather than read from storage; each entry goes to
        // CategoryObserver in list order.
        ArrayList<DbCategory> categories = new ArrayList<>();
        categories.add(new DbCategory("easy", "Easy", 81, false, true));
        categories.add(new DbCategory("classic", "Normal", 21, false, true));
        categories.add(new DbCategory("hard", "Hard", 24, false, true));
        categories.add(new DbCategory("quick", "Very Hard", 18, false, false));
        categories.add(new DbCategory("letter",
                "Letter",
                30,
                false, true));
        // The chain built by hand below is the same as
        // fromIterable(categories).subscribeOn(io).observeOn(mainThread): items are produced on an
        // IO thread and delivered to the observer on the main thread.
        FlowableFromIterable categorySource = new FlowableFromIterable<>(categories);
        Scheduler ioScheduler = Schedulers.io();
        if (ioScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // Mirrors the library's own subscribeOn default: requests are forwarded on the IO thread
        // unless the source is a create-based Flowable, which this iterable source never is.
        boolean requestOn = !((Object) categorySource instanceof FlowableCreate);
        FlowableSubscribeOn subscribedOn = new FlowableSubscribeOn<>(categorySource, ioScheduler, requestOn);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // The false argument means an error is not allowed to jump ahead of items already queued;
        // the queue holds up to the default buffer size.
        Flowable observedOn = new FlowableObserveOn<>(subscribedOn, mainThread, false, bufferSize);
        CategoryObserver categoryObserver = new CategoryObserver(this);
        observedOn.subscribe(categoryObserver);
        categoryDisposable = categoryObserver;


        findViewById(R.id.btn_top_Drawer).setOnClickListener(new DrawerButtonClickListener(this));

        TextView hintView = hintText = findViewById(R.id.text_top_hint);
        // Shows the current count straight away; later changes arrive through the subscription
        // opened in onResume.
        hintView.setText(String.valueOf(AppSettings.getHintsCount()));
        findViewById(R.id.ll_top_hint).setOnClickListener(new HintButtonClickListener(this));

        // Migrations run only on a fresh launch, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            // The flag is cleared before onResume issues its consent request.
            adController.consentRequired = false;
            // Brings stored preferences up to version 44, running each pending migration in order.
            Action migrationAction = new Action() {
                @Override
                public final void run() {
                    Context applicationContext = StartActivity.this.getApplicationContext();
                    SparseArray<Migration> migrations = new SparseArray<>(2);
                    migrations.put(10, new LevelDataPatcher());
                    migrations.put(14, new ClearLevel43Task());
                    migrations.put(33, new ClearLevels50To52Task());
                    migrations.put(34, new NightModeResetTask());
                    int storedVersion = AppSettings.defaultPrefs.getInt("prefs_key_version", -1);
                    // A missing version key means there is nothing to migrate, so the current
                    // version is written directly and no step runs.
                    if (storedVersion == -1) {
                        AppSettings.defaultPrefs.edit().putInt("prefs_key_version", 44).apply();
                    } else if (44 != storedVersion) {
                        Timber.d("migration started");
                        // Runs every registered step from the stored version up to 43 in ascending
                        // order; versions with no entry are skipped. A stored 33 runs 33 and 34
                        // and nothing below 33.
                        for (int version = storedVersion; version < 44; version++) {
                            Migration migration = migrations.get(version);
                            if (migration != null) {
                                migration.run();
                                Timber.d("migration completed: %s", migration.getClass().toString());
                            }
                        }
                        // The version is written only after the loop finishes, so a step that
                        // throws leaves the old version stored and the steps run again on the next
                        // fresh launch.
                        AppSettings.defaultPrefs.edit().putInt("prefs_key_version", 44).apply();
                        // Any stored version above zero also clears the first-play flag; a stored
                        // 0 runs the steps but leaves that flag alone.
                        if (storedVersion > 0) {
                            AppSettings.defaultPrefs.edit().putBoolean("KEY_FIRST_PLAY", false).apply();
                        }
                    }
                }
            };
            CompletableFromAction fromAction = new CompletableFromAction(migrationAction);
            // Runs the migration on the IO scheduler, so onCreate returns before it finishes and
            // later code may read preferences that are still being migrated.
            Completable migrationTask = new CompletableSubscribeOn(fromAction, ioScheduler);
            NoOpAction onComplete = new NoOpAction();
            LogErrorConsumer onError = new LogErrorConsumer();
            // A failure is only logged through LogErrorConsumer and the screen keeps going.
            migrationTask.subscribe(new CallbackCompletableObserver(onError, onComplete));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Shown at most once: the prompt needs no earlier showing, at least 10 solved puzzles and
        // a solve within the last minute. A solve 30 s before resume gives 30000 < 60000 and shows
        // it, while a missing solve time reads as 0 and gives a gap far above a minute.
        if (!settings.prefs.getBoolean("ask_rate_was_was_shown", false) &&
                settings.prefs.getInt("KEY_SOLVED_COUNT", 0) >= 10
                && TimeUnit.MINUTES.toMillis(1) > (System.currentTimeMillis() - settings.prefs.getLong("SOLVE_LAST_TIME", 0L))) {
            // The shown flag is saved before the dialog appears, so closing the app without
            // answering still counts as shown.
            settings.prefs.edit().putBoolean("ask_rate_was_was_shown", true).apply();

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.dialog_rate_msg_do_you_like);
            builder.setPositiveButton(R.string.dialog_rate_yes_like, new RateYesListener(this));
            builder.setNegativeButton(R.string.dialog_rate_no_like, new RateNoListener(this));
            AlertDialog alert = builder.create();
            alert.show();
            // Kept so onPause can dismiss the dialog and avoid leaving its window behind a paused
            // activity.
            dialog = alert;
        }
        // Hiding the source keeps its identity out of the chain, and observeOn moves each count
        // onto the main thread so the TextView is updated there.
        Observable hintsObservable = new ObservableHide<>(settings.hintsCountObservable).observeOn(AndroidSchedulers.mainThread());
        Consumer<Integer> hintsConsumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                // Guards against the field being null, since the view is looked up rather than
                // injected.
                if (hintText != null) {
                    hintText.setText(String.valueOf(integer));
                }
            }
        };
        // An error from the hint source has no handler here and goes to RxJava's global error
        // handling as an unhandled error.
        LambdaObserver hintsObserver = new LambdaObserver<>(hintsConsumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        hintsObservable.subscribe(hintsObserver);
        subscription = hintsObserver;
        // The consent outcome is reported through the ConsentCallback methods this class
        // implements.
        adController.requestConsent(this);
        MyApp.adManager.openAD();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // When the flag is set, only the open time is recorded and no reward check is scheduled.
        if (isFirstTime) {
            settings.prefs.edit().putLong("LAST_OPEN_TIME", System.currentTimeMillis()).apply();
        } else {
            TimeUnit unit = TimeUnit.SECONDS;
            Scheduler computationScheduler = Schedulers.computation();
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (computationScheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // Waits one second on the computation scheduler and then hands the result to the main
            // thread, where the dialog can be shown safely.
            SingleTimer timer = new SingleTimer(1L, unit, computationScheduler);
            Scheduler mainThread = AndroidSchedulers.mainThread();
            Single obs = new SingleObserveOn<>(timer, mainThread);
            DisposableSingleObserver startSubscriber = new DisposableSingleObserver() {
                @Override
                public final void onSuccess(Object value) {
                    try {
                        int compareResult = CryptoKeyUtils.compareToPreviousDay(
                                settings.prefs.getLong("LAST_OPEN_TIME", 0L), new Date());
                        // A zero comparison shows no dialog but still updates the open time below.
                        if (compareResult != 0) {
                            int index = settings.prefs.getInt("DAILY_REWARD_COUNTER", 1);
                            // A negative comparison or a counter past 5 restarts the cycle at day
                            // 1. A stored 5 with a positive result shows day 5 and saves 6; the
                            // next reward then sees 6 > 5 and shows day 1.
                            if (compareResult < 0 || index > 5)
                                index = 1;
                            DailyRewardDialog dialog = new DailyRewardDialog();
                            Bundle args = new Bundle();
                            args.putInt("rewardDay", index);
                            dialog.setArguments(args);
                            // Kept so onPause can dismiss it.
                            rewardDialog = dialog;
                            dialog.show(StartActivity.this.getSupportFragmentManager(), null);
                            settings.prefs.edit().putInt("DAILY_REWARD_COUNTER", index + 1).apply();
                        }
                        settings.prefs.edit().putLong("LAST_OPEN_TIME", System.currentTimeMillis()).apply();

                    } catch (Throwable e) {
                        Timber.e(e);
                    }
                }

                @Override
                public final void onError(Throwable t) {
                }
            };
            obs.subscribe(startSubscriber);
            // onStop disposes this, cancelling the timer if the activity stops within the
            // one-second delay.
            startDisposable = startSubscriber;
        }
    }

    @Override
    public final void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer is closed first, so Back leaves the screen only once the drawer is shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only the timer from onStart is cancelled here; the category subscription lives until
        // onDestroy.
        startDisposable.dispose();

        settings.prefs.edit().putInt("pref_key_category_index", categoryIndex).apply();
    }

    @Override
    public final void onConsentChecked(AdStateResult result, boolean ignored) {
        // Only ordinal 3 saves consent as granted; ordinals 0, 1 and 2 save it as not granted, and
        // any other ordinal saves nothing.
        int consentOrdinal = ConsentEnums.ordinal(result.consent);
        switch (consentOrdinal) {
            case 0:
                adController.saveConsent(false);
                break;
            case 3:
                adController.saveConsent(true);
                break;
            case 1:
            case 2:
                adController.saveConsent(false);
                break;
        }
    }

    @Override
    public final void onError(ConsentFormResult result) {
        // Shows the consent form held by the consent manager, using the status carried by the
        // failed result.
        ConsentSdk.getInstance().showForm(this, adController.consentForm, result.status);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Delegates every drawer selection to the presenter built in onCreate, and its return
        // value decides whether the item is shown as selected.
        return presenter.onNavigationItemSelected(this, item.getItemId());
    }

    @Override
    public final TextView getHintView() {
        // Looks the view up again on each call and refreshes the cached field, so the hint
        // consumer writes to the current view.
        hintText = findViewById(R.id.text_top_hint);

        return hintText;
    }

    @Override
    public final SoundsManager getSoundsManager() {
        return soundsManager;
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreate, so a recreated activity keeps its first-time state.
        outState.putBoolean("isFirstTime", isFirstTime);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops category delivery if the IO work has not yet finished when the activity is
        // destroyed.
        categoryDisposable.dispose();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both dialogs are dismissed and their references dropped when the activity pauses, so
        // neither can outlive it.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (rewardDialog != null) {
            rewardDialog.dismiss();
            rewardDialog = null;
        }
        ((Disposable) subscription).dispose();
    }

}
