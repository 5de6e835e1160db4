package talnetia.crossword;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.crossword.AppSettings;
import app.crossword.AppUtils;
import app.crossword.LevelRepository;

import talnetia.crossword.eng.R;
import talnetia.crossword.rev.AdManager;
import talnetia.crossword.rev.ReportEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import l.j1_2;

import v0.b_2;

import di.ApplicationModule;
import di.DaggerAppComponent;

import z1.g_2;

/**
 * Application class; onCreate fills the static fields, so they are null until the process has
 * created it.
 */
public class MyApp extends b_2 {


    public static FirebaseAnalytics analytics;

    public static ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public static ExecutorService ioExecutor;

    public static MyApp appInstance;
    public static AdManager adManager = new AdManager();

    public static int launchCount;

    public DaggerAppComponent appComponent;
    public static MyApp instance;


    /**
     * Runs before onCreate, so the flag is set before any component is built.
     */
    public MyApp() {
        j1_2.b = true;
    }

    /**
     * Uses instance, so calling this before onCreate has assigned it passes a null context.
     */
    public static void showToast(String message) {
        Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate() {
        super.onCreate();


        appInstance = this;

        analytics = FirebaseAnalytics.getInstance(appInstance);
        // Three-thread pool for background work such as the analytics event sent at the end of
        // onCreate.
        ioExecutor = Executors.newFixedThreadPool(3);
        adManager.initApp(this);

        instance = this;
        appComponent = DaggerAppComponent.builder().
                applicationModule(new ApplicationModule(this)).
                build();

        appComponent.inject(this);

        d9.a_2.d();
        AppUtils.initWords(this);
        AppSettings.init(this);
        LevelRepository.setAppContext(this);

        l9.a_2.d(new ReleaseTree());
        // Needs instance, which is assigned above; moving this earlier would fail on a null
        // instance.
        launchCount = loadCount();


        ioExecutor.execute(new ReportEvent(analytics, "MyApp", "onCreate"));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        l9.a_2.a("onLowMemory");
        g_2.e(this).d();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        l9.a_2.a("onTrimMemory");

    }

    private int loadCount(){
        // The count is stored as a string; a missing key reads "0", and a value that does not
        // parse gives 0.
        SharedPreferences sharedPref = instance.getSharedPreferences(instance.getPackageName()+"_preferences", MODE_PRIVATE);
        int count;

        try {
            String defaultVol = getString(R.string.save_onStart_count_key);
            count = Integer.parseInt(sharedPref.getString(defaultVol, "0"));
        } catch (Exception e) {
            count =0;
        }
        return count;
    }

    /**
     * This is a logging tree for production. It logs nothing.
     */
    public static final class ReleaseTree extends l9.a_2.b_2 {
        @Override
        public final void e() {
        }
    }

}
