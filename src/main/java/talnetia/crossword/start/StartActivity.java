package talnetia.crossword.start;

import app.levels.DailyRewardDialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.b_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.b1_2;
import androidx.savedstate.d_2;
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

import e.a_2;

import app.crossword.AppSettings;
import app.crossword.ConsentManager;
import app.crossword.ContextMigration37;
import app.crossword.ContextMigration40;
import app.crossword.ContextMigration41;
import app.crossword.Migration;
import app.crossword.Migration10;
import app.crossword.Migration14;
import app.crossword.Migration33;
import app.crossword.Migration34;
import app.crossword.SoundsManager;

import data.Repository;

import talnetia.crossword.MyApp;
import talnetia.crossword.db.DbCategory;
import talnetia.crossword.eng.R;

import home.HomePresenter;
import crossword.draw.MarkerDrawable;
import consent.AdStateResult;
import consent.ConsentSdk;
import consentresult.ConsentFormResult;
import base.BaseActivity;
import di.AppComponent;
import di.DefaultHomePresenter;

import i8.l_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import s8.f_2;

public class StartActivity extends BaseActivity
        implements NavigationView.a_2,
        DailyRewardDialog.Host,
        ConsentSdk.ConsentCallback {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public final ArrayList items = new ArrayList<>();
    public HomePresenter presenter;
    public ConsentManager adController;
    public AppSettings settings;
    public Repository repository;
    public b_2 dialog;
    public DrawerLayout drawerLayout;
    public NavigationView navView;
    public MarkerDrawable drawerToggle;
    public ViewPager viewPager;
    public SoundsManager rewardHelper;
    public k8.c_2 startDisposable = d_2.c();
    public DailyRewardDialog rewardDialog;
    public TextView hintText;
    public int categoryIndex;
    public AtomicReference subscription = d_2.c();
    public final HashMap<MenuItem, DbCategory> menuItemCategories = new HashMap<>();
    public k8.c_2 categoryDisposable = d_2.c();

    public boolean isFirstTime = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        AppComponent appComponent = ((MyApp) getApplicationContext()).component;
        adController = appComponent.consentManagerProvider.get();
        settings = appComponent.settingsProvider.get();
        repository = appComponent.repositoryProvider.get();
        presenter = new DefaultHomePresenter(appComponent.repositoryProvider.get());
        rewardHelper = new SoundsManager(appComponent.contextProvider.get(), appComponent.settingsProvider.get());

        settings.prefs.getBoolean("KEY_menu_was_opened", false);
        // Restores the last selected category tab, saved again in onStop; defaults to the first
        // tab.
        this.categoryIndex = settings.prefs.getInt("pref_key_category_index", 0);

        if (savedInstanceState != null) {
            isFirstTime = savedInstanceState.getBoolean("isFirstTime");
        } else {
            isFirstTime = false;
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        a_2 toolbar = P();
        if (toolbar != null) {
            drawerToggle = new MarkerDrawable(toolbar.a());
        }

        navView = (NavigationView) findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);
        navView.setItemIconTintList(null);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Keeps two pages on each side alive so swiping between tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        ViewPager pager = viewPager;
        PageChangeListener pageChangeListener = new PageChangeListener(this);
        // The listener list is created lazily, so it must exist before adding the page listener.
        if (pager.h0_3 == null) {
            pager.h0_3 = new ArrayList<>();
        }
        pager.h0_3.add(pageChangeListener);


        ArrayList<DbCategory> categories = new ArrayList<>();
        categories.add(new DbCategory("easy", "Easy", 81, false, true));
        categories.add(new DbCategory("classic", "Normal", 21, false, true));
        categories.add(new DbCategory("hard", "Hard", 24, false, true));
        categories.add(new DbCategory("quick", "Very Hard", 18, false, false));
        categories.add(new DbCategory("letter",
                "Letter",
                30,
                false, true));
        s8.d_2 categorySource = new s8.d_2<>(categories);
        l_2 ioScheduler = e9.a_2.c;
        if (ioScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // Request-on is turned off only for that source type; any other source gets true.
        boolean requestOn = !((Object) categorySource instanceof s8.b_2);
        f_2 subscribedOn = new f_2<>(categorySource, ioScheduler, requestOn);
        j8.c_2 mainThread = j8.a_2.a();
        int bufferSize = i8.c_2.c;
        o8.b_2.c("bufferSize", bufferSize);
        i8.c_2 observedOn = new s8.e_2<>(subscribedOn, mainThread, bufferSize);
        CategoryObserver categoryObserver = new CategoryObserver(this);
        observedOn.b(categoryObserver);
        // Held until onDestroy so the category load can be cancelled if the activity dies first.
        categoryDisposable = categoryObserver;


        findViewById(R.id.btn_top_Drawer).setOnClickListener(new DrawerButtonClickListener(this));

        TextView hintView = (TextView) findViewById(R.id.text_top_hint);
        hintView.setText(String.valueOf(AppSettings.getHintsCount()));
        findViewById(R.id.ll_top_hint).setOnClickListener(new HintButtonClickListener(this));

        // Migrations run only on a fresh launch, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            adController.consentRequired = false;
            // Brings stored preferences up to version 44, running each pending migration in order.
            m8.a_2 migrationAction = new m8.a_2() {
                @Override
                public final void run() {
                    Context applicationContext = StartActivity.this.getApplicationContext();
                    SparseArray<Migration> migrations = new SparseArray<>(2);
                    migrations.put(10, new Migration10());
                    migrations.put(14, new Migration14());
                    migrations.put(33, new Migration33());
                    migrations.put(34, new Migration34());
                    migrations.put(37, new ContextMigration37(applicationContext));
                    migrations.put(40, new ContextMigration40(applicationContext));
                    migrations.put(41, new ContextMigration41(applicationContext));
                    // Reads the global preferences, not this activity's settings instance.
                    int storedVersion = AppSettings.globalPrefs.getInt("prefs_key_version", -1);
                    // A missing version means no earlier preferences to upgrade, so the version is
                    // stamped as 44 and no migration runs.
                    if (storedVersion == -1) {
                        AppSettings.globalPrefs.edit().putInt("prefs_key_version", 44).apply();
                    } else if (44 != storedVersion) {
                        l9.a_2.a("migration started");
                        // Runs every registered step from the stored version up to 43 in ascending
                        // order; versions with no entry are skipped. A stored 33 runs 33, 34, 37,
                        // 40 and 41 and nothing below 33.
                        for (int version = storedVersion; version < 44; version++) {
                            Migration migration = migrations.get(version);
                            if (migration != null) {
                                migration.migrate();
                                l9.a_2.a("migration completed: %s", migration.getClass().toString());
                            }
                        }
                        // The version is written only after the loop ends, so if a step throws,
                        // the next fresh start retries from the old version.
                        AppSettings.globalPrefs.edit().putInt("prefs_key_version", 44).apply();
                        // Only an upgrade from a version above 0 clears KEY_FIRST_PLAY; a stored 0
                        // still migrates but keeps the first-play flag.
                        if (storedVersion > 0) {
                            AppSettings.globalPrefs.edit().putBoolean("KEY_FIRST_PLAY", false).apply();
                        }
                    }
                }
            };
            r8.a_2 fromAction = new r8.a_2(migrationAction);
            // The migration runs on the same scheduler as category loading; failures go to the log
            // and the activity is not told of completion.
            i8.a_2 migrationTask = new r8.b_2(fromAction, ioScheduler);
            NoOpAction onComplete = new NoOpAction();
            LogErrorConsumer onError = new LogErrorConsumer();
            migrationTask.a(new q8.c_2(onComplete, onError));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The rate prompt shows once, after at least 10 solves, and only within one minute of the
        // last solve; the flag is written before the dialog so it cannot repeat.
        if (!settings.prefs.getBoolean("ask_rate_was_was_shown", false) &&
                settings.prefs.getInt("KEY_SOLVED_COUNT", 0) >= 10
                && TimeUnit.MINUTES.toMillis(1) > (System.currentTimeMillis() - settings.prefs.getLong("SOLVE_LAST_TIME", 0L))) {
            settings.prefs.edit().putBoolean("ask_rate_was_was_shown", true).apply();

            b_2.a_2 builder = new b_2.a_2(this);
            builder.b(R.string.dialog_rate_msg_do_you_like);
            builder.d(R.string.dialog_rate_yes_like, new RateYesListener(this));
            builder.c(R.string.dialog_rate_no_like, new RateNoListener(this));
            b_2 alert = builder.a();
            alert.show();
            dialog = alert;
        }
        // Pushes each hints count to the top bar on the main thread; the hint view may still be
        // null, so updates are skipped until it is found.
        i8.i_2 hintsObservable = new v8.e_2<>(settings.hintsCount).e(j8.a_2.a());
        m8.c_2<Integer> hintsConsumer = new m8.c_2<Integer>() {
            @Override
            public void accept(Integer integer) {
                if (hintText != null) {
                    hintText.setText(String.valueOf(integer));
                }
            }
        };
        q8.e_2 hintsObserver = new q8.e_2<>(hintsConsumer, o8.a_2.e, o8.a_2.c);
        hintsObservable.d(hintsObserver);
        // Kept so onPause can end the subscription; onResume makes a new one each time.
        subscription = hintsObserver;
        adController.requestConsent(this);
        MyApp.adManager.openAD();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A restored first-time state only stamps the open time and skips the reward check.
        if (isFirstTime) {
            settings.prefs.edit().putLong("LAST_OPEN_TIME", System.currentTimeMillis()).apply();
        } else {
            TimeUnit unit = TimeUnit.SECONDS;
            l_2 computationScheduler = e9.a_2.b;
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (computationScheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // Checks for the reward one second after start and delivers on the main thread, where
            // the dialog must be shown.
            w8.d_2 timer = new w8.d_2(1L, unit, computationScheduler);
            j8.c_2 mainThread = j8.a_2.a();
            androidx.activity.result.d_2 obs = new w8.b_2<>(timer, mainThread);
            c9.b_2 startSubscriber = new c9.b_2() {
                @Override
                public final void e(Object value) {
                    try {
                        // A result of 0 means no reward is shown and only the open time is
                        // refreshed. A negative result resets the streak to day 1.
                        int compareResult = CryptoKeyUtils.compareToYesterday(
                                settings.prefs.getLong("LAST_OPEN_TIME", 0L), new Date());
                        if (compareResult != 0) {
                            int index = settings.prefs.getInt("DAILY_REWARD_COUNTER", 1);
                            // The counter cycles through days 1 to 5; after day 5 is stored as 6
                            // the next reward starts again at 1.
                            if (compareResult < 0 || index > 5)
                                index = 1;
                            DailyRewardDialog dialog = new DailyRewardDialog();
                            Bundle args = new Bundle();
                            args.putInt("rewardDay", index);
                            dialog.f0(args);
                            rewardDialog = dialog;
                            dialog.n0(StartActivity.this.L(), null);
                            // Stores the next day to show, so a reward on day 3 leaves 4 for the
                            // following one.
                            settings.prefs.edit().putInt("DAILY_REWARD_COUNTER", index + 1).apply();
                        }
                        // Runs whether or not a reward was shown, so the next comparison is
                        // against this open.
                        settings.prefs.edit().putLong("LAST_OPEN_TIME", System.currentTimeMillis()).apply();

                    } catch (Throwable e) {
                        l9.a_2.b(e);
                    }
                }

                @Override
                public final void onError(Throwable t) {
                }
            };
            obs.j(startSubscriber);
            startDisposable = startSubscriber;
        }
    }

    @Override
    public final void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // 8388611 is Gravity.START; the drawer closes on back before the activity itself handles
        // back.
        View drawerView = drawer.e(8388611);
        if (drawerView != null ? DrawerLayout.m(drawerView) : false) {
            drawer.b(8388611);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels a pending reward check that has not fired yet, so no dialog is shown on a
        // stopped activity.
        startDisposable.d();

        settings.prefs.edit().putInt("pref_key_category_index", categoryIndex).apply();
    }

    @Override
    public final void updateAdsState(AdStateResult result, boolean ignored) {
        // Statuses 0, 1 and 2 save consent as false; only 3 saves it as true, and any other value
        // saves nothing.
        int rounded = b1_2.b(result.status);
        switch (rounded) {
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
    public final void onPurchaseClicked(ConsentFormResult result) {
        ConsentSdk.getInstance().showForm(this, adController.consentForm, result.status);
    }

    @Override
    public final TextView getTitleView() {
        // Also caches the view so hint updates from the subscription can reach it.
        hintText = (TextView) findViewById(R.id.text_top_hint);

        return hintText;
    }

    @Override
    public final SoundsManager getRewardStore() {
        return rewardHelper;
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Carried across recreation so onCreate and onStart see the same first-time state.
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
        // The category load is released here, not in onStop, so it survives stop and restart.
        categoryDisposable.d();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Dialogs are dismissed and dropped on pause so none outlive the visible activity;
        // onResume may show the rate dialog again only if its flag is unset.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (rewardDialog != null) {
            rewardDialog.h0();
            rewardDialog = null;
        }
        ((k8.c_2) subscription).d();
    }

}
