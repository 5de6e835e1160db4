/*
 * Application class that turns on multidex, publishes itself and its context through static
 * fields, and prepares the shared static AdManager. The statics are set in onCreate, so getContext
 * and getInstance return null until the application has been created.
 */
package talnetia.crossword.rev;

import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyAppOld extends MultiDexApplication {
    private static MyAppOld INSTANCE_;
    public static Context mContext;

    public static final String C_PARAM_PACKAGE_DESCRIPTOR = "C_PARAM_PACKAGE_DESCRIPTOR";

    public static final String C_PARAM_GAME = "C_PARAM_GAME";

    public static final String STORE_STORAGE= "inapppurchase";

    public static Context getContext() {
        return mContext;
    }

    public static MyAppOld getInstance() {
        return INSTANCE_;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that the secondary dex files are available before
        // onCreate and any other code runs.
        MultiDex.install(this);
    }

    /**
     * Built when the class loads and shared by every caller; it stays unconfigured until onCreate
     * calls initApp.
     */
    static public AdManager mAdManager1 = new AdManager();

    public static boolean isVideoAd;
    public static AdManager.VideoMan mVideoMan;

    public boolean useInAppPurchases() {
      return true;
    }

    public boolean shouldShowAdds() {
        return  true;
    }

    public static final int C_REQUEST_SELECT_PACKAGE = 0;

    public static final String C_ALARM_AUDIO_PATH = "sounds/alarm.mp3";
    public static final String C_LAST_5_SECONDS_AUDIO_PATH = "sounds/coundown.wav";

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = this;

        // Runs before the activities use the manager, since it picks the provider and sets the
        // preferences that start and setAdsProvider read.
        mAdManager1.initApp(this);

        // Assigned after initApp, so code that initApp triggers cannot get the instance through
        // getInstance.
        INSTANCE_ = this;
    }

    public void logGAEvent(String action, String param) {
        Bundle bundle = new Bundle();
    }

    public void logEvent(String action, String param) {
        logGAEvent(action, param);
    }
}
