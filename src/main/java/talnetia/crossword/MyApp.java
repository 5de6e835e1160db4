/*
 * Application subclass that builds process-wide static state when the process starts, which the
 * rest of the app reads through public static fields. onCreate fills these fields in a fixed
 * order: an analytics handle, a three-thread I/O pool, the ad manager, the settings, the
 * orientation lock, the dependency component, word data and level context, the logging tree, and
 * finally the launch count. The static instance is set partway through onCreate, so showToast and
 * loadCount can run only after that point. The memory callbacks log, and on low memory they also
 * clear Glide's in-memory cache.
 */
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

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;

import io.reactivex.plugins.RxJavaPlugins;

import timber.log.Timber;

import di.ApplicationModule;
import di.DaggerAppComponent;

public class MyApp extends MultiDexApplication {


    public static FirebaseAnalytics analytics;

    /**
     * Created when the class loads, unlike ioExecutor, which stays null until onCreate runs.
     */
    public static ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public static ExecutorService ioExecutor;

    public static MyApp appInstance;
    public static AdManager adManager = new AdManager();

    /**
     * Read once per process from preferences in onCreate; it is 0 when the key is missing or its
     * value won't parse.
     */
    public static int launchCount;
    /** Orientation lock from the settings: 1 portrait, 2 landscape, else follow the user. */
    public static int orientationMode;

    public DaggerAppComponent appComponent;
    public static MyApp instance;


    /**
     * Runs when the platform builds the Application, before onCreate, so vector drawables from
     * resources are enabled before any activity inflates.
     */
    public MyApp() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Passes instance as the context, so it needs onCreate to have set instance first.
     */
    public static void showToast(String message) {
        Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate() {
        super.onCreate();


        appInstance = this;

        analytics = FirebaseAnalytics.getInstance(appInstance);
        ioExecutor = Executors.newFixedThreadPool(3);
        adManager.initApp(this);

        instance = this;
        // The settings' static preferences are set first, since building the component makes the
        // AppSettings that reads them.
        AppSettings.init(this);
        // The orientation chosen in Settings ("0" to "2"), so a restart keeps its lock.
        orientationMode = Integer.parseInt(AppSettings.defaultPrefs.getString(getString(R.string.pref_key_orientation), "0"));
        appComponent = DaggerAppComponent.newBuilder().
                applicationModule(new ApplicationModule(this)).
                build();

        // Fills this application's injected members from the component built just above, so it has
        // to come after the build.
        appComponent.inject(this);

        // Errors that RxJava cannot deliver to a subscriber go to Timber.e; with only ReleaseTree
        // planted here, they produce no output.
        RxJavaPlugins.setErrorHandler(Timber::e);
        AppUtils.initWords(this);
        LevelRepository.setAppContext(this);

        Timber.plant(new ReleaseTree());
        // Comes after instance is set, because loadCount reads preferences through instance.
        launchCount = loadCount();


        // Posts the start-up event to the I/O pool, so onCreate does not wait on it.
        ioExecutor.execute(new ReportEvent(analytics, "MyApp", "onCreate"));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Timber.d("onLowMemory");
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Timber.d("onTrimMemory");

    }

    private int loadCount(){
        // Package name plus "_preferences" is the file that default shared preferences use, so
        // this reads the same store as the settings.
        SharedPreferences sharedPref = instance.getSharedPreferences(instance.getPackageName()+"_preferences", MODE_PRIVATE);
        int count;

        try {
            String countKey = getString(R.string.save_onStart_count_key);
            // The count is stored as a string, and a missing key yields "0"; a non-numeric value,
            // or a value stored under another type, throws, and the catch turns that into 0.
            count = Integer.parseInt(sharedPref.getString(countKey, "0"));
        } catch (Exception e) {
            count =0;
        }
        return count;
    }

    /**
     * This is a logging tree for production. It logs nothing.
     */
    public static final class ReleaseTree extends Timber.Tree {
        @Override
        protected final void log(int priority, String tag, String message, Throwable t) {
        }
    }

}
