/*
 * Shows banner, interstitial and rewarded ads for the provider stored in preferences, and caches
 * the loaded ads in fields between calls. Most of the work happens in the GOOGLE_ADMOB branches.
 * initApp must run first because it reads the provider and sets spAdManager, which start and
 * setAdsProvider use. start or an initAd overload then records the container and activity, builds
 * the banner and preloads the full-screen ads, and openAD and openADReward show them. The show
 * callbacks clear the cached fields so that later checks load new ads. When isTest is true, most
 * methods return at once.
 */
package talnetia.crossword.rev;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;


import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AdManager {

    /**
     * Success callback: for rewarded ads it runs once the reward is earned, and for interstitials
     * it runs just before the ad is shown.
     */
    public interface VideoMan {
        void onSucess();
    }

    /**
     * Banner view, replaced each time initAd runs with a container set.
     */
    private AdView adViewAdMob;
    /**
     * Holds the interstitial once it has loaded, and goes back to null after that ad is dismissed,
     * fails to show or fails to load.
     */
    private InterstitialAd interstitialAdMob;
    /**
     * Stays GOOGLE_ADMOB until initApp reads the stored ordinal.
     */
    public AdsProvider mAdsProvider = AdsProvider.GOOGLE_ADMOB;
    /**
     * Container that is emptied and then given the new banner on each initAd.
     */
    public ViewGroup main_body;
    /**
     * Used to build the banner and to load and show the interstitial; while it is null, the AdMob
     * setup in initAd is skipped.
     */
    public Activity mActivityCurrent;
    /**
     * Set only in initApp, so start and setAdsProvider depend on initApp having run with isTest
     * false.
     */
    public SharedPreferences spAdManager;
    /**
     * When true, the ad methods return early; openAD and isLoadRewardedVideoAd return false.
     */
    public boolean isTest = false;

    /**
     * Null until a rewarded ad loads, and cleared again once that ad is shown or fails to show.
     */
    private RewardedAd mRewardedAdMob;
    /**
     * Called by openAD just before it shows the interstitial; it may be null.
     */
    public AdManager.VideoMan mVideoManInterstitial;

    public AdManager() {

    }

    /**
     * Starts a load only while no rewarded ad is cached. The result arrives later in the callback,
     * so the field is still null when this method returns.
     */
    private void loadRewardAd(Activity activity) {
        Log.d("AdManager", "loadRewardAd");
        if (isTest) return;

        switch (mAdsProvider) {
            case GOOGLE_ADMOB:
                if (mRewardedAdMob == null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    RewardedAd.load(activity, mAdsProvider.getREWARD(), adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error.
                            Log.d("TAG", loadAdError.getMessage());
                            // Leaving the field null makes the next isLoadRewardedVideoAd start
                            // another load.
                            mRewardedAdMob = null;
                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            mRewardedAdMob = rewardedAd;

                            // This callback clears the cache when the ad is shown or fails to
                            // show, so the same ad object is never offered twice.
                            mRewardedAdMob.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    Log.d("TAG", "Ad was shown.");
                                    // Cleared when the ad is shown rather than when it is
                                    // dismissed, so openADReward reports not ready from this point
                                    // until a new load completes.
                                    mRewardedAdMob = null;
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show; the ad can't be shown
                                    // again, so the next isLoadRewardedVideoAd loads a new one.
                                    Log.d("TAG", "Ad failed to show.");
                                    mRewardedAdMob = null;
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    Log.d("TAG", "Ad was dismissed.");
                                }
                            });
                            Log.d("TAG", "onAdFailedToLoad");
                        }
                    });
                }

                break;
            case HUAWEI_ADS:

                break;
            case ADCOLONY:

                break;
        }
    }

    /**
     * Selects the provider from the adType ordinal (0, that is GOOGLE_ADMOB, if nothing is stored)
     * and, for AdMob, sets the global request configuration before any request is built.
     */
    public void initApp(Context context) {
        Log.d("AdManager", "initApp");
        if (isTest) return;

        // Mode 0 is Context.MODE_PRIVATE.
        spAdManager = context.getSharedPreferences("AdManager", 0);
        // The stored int indexes the enum's declaration order, so 2 selects ADCOLONY; a value
        // outside 0 to 2 would throw ArrayIndexOutOfBoundsException.
        mAdsProvider = AdsProvider.values()[spAdManager.getInt("adType", 0)];


        switch (mAdsProvider) {
            case GOOGLE_ADMOB:

                List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
                // Devices listed in this configuration receive test ads from AdMob.
                RequestConfiguration.Builder configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds);
                MobileAds.setRequestConfiguration(configuration.build());

                break;
            case HUAWEI_ADS:
                break;

            case ADCOLONY:

                break;
        }
    }

    /**
     * Records both the container and the activity, then builds the ads.
     */
    public void initAd(Activity activity, ViewGroup curView) {
        Log.d("AdManager", "initAd");
        main_body = curView;
        mActivityCurrent = activity;

        initAd();
    }

    /**
     * Keeps the previously recorded activity; if none was recorded, initAd skips the AdMob setup.
     */
    public void initAd(ViewGroup curView) {
        Log.d("AdManager", "initAd");
        main_body = curView;

        initAd();
    }

    /**
     * For AdMob it does three things in turn: it rebuilds the banner if there is a container,
     * loads an interstitial if none is cached, and loads a rewarded ad.
     */
    public void initAd() {
        Log.d("AdManager", "initAd");
        if (isTest) return;

        switch (mAdsProvider) {
            case GOOGLE_ADMOB:
                // With no activity, none of the AdMob steps below run, including the full-screen
                // preloads.
                if (mActivityCurrent == null) break;
                if (main_body != null) {
                    // Clears the container first so that calling initAd again replaces the banner
                    // rather than adding a second one; the old banner is destroyed.
                    if (adViewAdMob != null) adViewAdMob.destroy();
                    main_body.removeAllViews();

                    if (mActivityCurrent == null) {
                        Log.d("AdManager", "start");
                    }

                    // The banner is created and its request is sent on the calling thread; only
                    // the listener and the addView are posted to the UI thread.
                    adViewAdMob = new AdView(mActivityCurrent);
                    adViewAdMob.setAdSize(AdSize.BANNER);
                    adViewAdMob.setAdUnitId(mAdsProvider.getBANER());
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adViewAdMob.loadAd(adRequest);

                    // Views must be added on the UI thread, so attaching the banner is posted
                    // there; the listener only logs.
                    mActivityCurrent.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adViewAdMob.setAdListener(new AdListener() {
                                @Override
                                public void onAdClicked() {
                                    Log.d("g", "j");
                                }

                                @Override
                                public void onAdClosed() {
                                    Log.d("g", "j");
                                }

                                @Override
                                public void onAdLoaded() {
                                    Log.d("g", "j");
                                }

                                @Override
                                public void onAdOpened() {
                                    Log.d("g", "j");
                                }
                            });
                            main_body.addView(adViewAdMob);
                        }
                    });
                }

                // Init Interstitial Ad
                if (interstitialAdMob == null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(mActivityCurrent, mAdsProvider.getINTERSTITIAL(), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAdMob = ad;
                            interstitialAdMob.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // A shown or failed interstitial is dropped so that openAD
                                    // never shows it again, and the null also lets the next initAd
                                    // request a new one.
                                    interstitialAdMob = null;
                                    loadInterstitialAd();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    interstitialAdMob = null;
                                    loadInterstitialAd();
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Left null so that the next initAd tries again.
                            interstitialAdMob = null;
                        }
                    });
                }

                // Preloads the rewarded ad so that isLoadRewardedVideoAd can return true later.
                loadRewardAd(mActivityCurrent);
                break;
            case HUAWEI_ADS:


                break;

            case ADCOLONY:

                break;
        }

        // Runs after the switch, whatever the provider.
        loadInterstitialAd();
    }

    /**
     * Compares today, formatted as dd-MM-yyyy, with the string stored under curDateRV. On the
     * first start of a day the strings differ (the stored one is empty or an earlier date), so it
     * calls RelaseVersion, stores today and builds no ads. Later starts on the same day match and
     * go to initAd.
     */
    public void start(Activity activity, ViewGroup curView) {
        Log.d("AdManager", "start");
        if (isTest) return;

        main_body = curView;
        mActivityCurrent = activity;

        // Formatted with the default locale; only equality with the stored string matters.
        String currentDateStr = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
        if (!currentDateStr.equals(spAdManager.getString("curDateRV", ""))) {
            RelaseVersion.getInstance(mActivityCurrent).getRelaseVersion();
            SharedPreferences.Editor editor = spAdManager.edit();
            editor.putString("curDateRV", currentDateStr);
            // commit writes synchronously, so the date is saved before this method returns.
            editor.commit();
        } else {
            initAd();
        }
    }

    /**
     * The lifecycle hooks act only on the AdMob banner, if one exists; the cached interstitial and
     * rewarded ads are left as they are.
     */
    public void onResume() {
        Log.d("AdManager", "onResume");
        if (isTest) return;

        switch (mAdsProvider) {
            case GOOGLE_ADMOB:
                if (adViewAdMob != null) {
                    adViewAdMob.resume();
                }
                break;
            case HUAWEI_ADS:

                break;
            case ADCOLONY:

                break;
        }
    }

    /**
     * Pausing stops the banner's activity while the host activity is in the background.
     */
    public void onPause() {
        Log.d("AdManager", "onPause");
        if (isTest) return;

        switch (mAdsProvider) {
            case GOOGLE_ADMOB:
                if (adViewAdMob != null) {
                    adViewAdMob.pause();
                }
                break;
            case HUAWEI_ADS:

                break;
            case ADCOLONY:

                break;
        }
    }

    /**
     * Destroys the banner view; the field still refers to it afterwards.
     */
    public void onDestroy() {
        Log.d("AdManager", "onDestroy");
        if (isTest) return;

        switch (mAdsProvider) {
            case GOOGLE_ADMOB:
                if (adViewAdMob != null) {
                    adViewAdMob.destroy();
                }
                break;
            case HUAWEI_ADS:

                break;
            case ADCOLONY:

                break;
        }
    }

    /**
     * Stays in use until it is replaced; openAD accepts null.
     */
    public void setVideoManInterstitial(VideoMan videoMan) {
        mVideoManInterstitial = videoMan;
    }

    /**
     * Shows the cached interstitial if there is one, and otherwise calls loadInterstitialAd. It
     * returns false on every path, including caught exceptions, so callers cannot tell from the
     * result whether an ad appeared.
     */
    public boolean openAD() {
        Log.d("AdManager", "openAD");
        if (isTest) return false;

        try {
            switch (mAdsProvider) {
                case GOOGLE_ADMOB:
                    if (interstitialAdMob != null) {
                        // The callback runs before show, so it fires even when showing then fails
                        // through onAdFailedToShowFullScreenContent.
                        if (mVideoManInterstitial != null) mVideoManInterstitial.onSucess();
                        interstitialAdMob.show(mActivityCurrent);
                    } else {
                        loadInterstitialAd();
                    }
                    break;
                case HUAWEI_ADS:

                    break;
                case ADCOLONY:

                    break;
            }

            return false;
        } catch (Exception e) {
            Log.d("AdManager", "ERROR openAD " + e);
            return false;
        }
    }

    /**
     * For AdMob, videoMan runs only from onUserEarnedReward, so closing the ad early gives no
     * callback. With nothing cached it only logs, so callers check isLoadRewardedVideoAd first.
     */
    public void openADReward(Activity activity, VideoMan videoMan) {
        Log.d("AdManager", "openADReward");
        if (isTest) return;

        switch (mAdsProvider) {
            case GOOGLE_ADMOB:
                if (mRewardedAdMob != null) {

                    mRewardedAdMob.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d("TAG", "The user earned the reward.");
                            int rewardAmount = rewardItem.getAmount();
                            String rewardType = rewardItem.getType();

                            if (videoMan != null) videoMan.onSucess();
                        }
                    });
                } else {
                    Log.d("TAG", "The rewarded ad wasn't ready yet.");
                }
                break;
            case HUAWEI_ADS:

                break;
            case ADCOLONY:
                // For ADCOLONY, success is reported at once, without waiting for any ad event, and
                // then a rewarded load is requested.
                openAD();
                if (videoMan != null) {
                    videoMan.onSucess();
                    loadRewardAd(activity);
                }
                break;
        }
    }

    /**
     * Reports whether a rewarded ad is cached and starts a load when none is. The load is
     * asynchronous, so the call that starts it still returns false; a call made after onAdLoaded
     * has fired returns true. Providers other than AdMob always give false.
     */
    public boolean isLoadRewardedVideoAd(Activity activity) {
        if (isTest) return false;

        switch (mAdsProvider) {
            case GOOGLE_ADMOB:
                if (mRewardedAdMob == null) {
                    Log.d("AdManager", "isLoadRewardedVideoAd loadRewardAd()");
                    loadRewardAd(activity);
                }
                return (mRewardedAdMob != null);
            case HUAWEI_ADS:

                break;
            case ADCOLONY:
                break;
        }
        return false;
    }

    public void loadInterstitialAd() {
        Log.d("AdManager", "loadInterstitialAd");
        if (isTest) return;

        switch (mAdsProvider) {
            case GOOGLE_ADMOB:

                break;
            case HUAWEI_ADS:

                break;
            case ADCOLONY:
                break;
        }
    }

    /**
     * Saves the ordinal under adType, which initApp reads on the next launch; ads that already
     * exist are not rebuilt. Reordering the AdsProvider constants changes what the stored numbers
     * mean.
     */
    public void setAdsProvider(AdsProvider adsProvider) {
        Log.d("AdManager", "setAdsProvider");
        mAdsProvider = adsProvider;
        SharedPreferences.Editor editor = spAdManager.edit();
        editor.putInt("adType", mAdsProvider.ordinal());
        editor.commit();
    }

}
