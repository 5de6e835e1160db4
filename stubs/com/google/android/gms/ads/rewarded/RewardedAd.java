// Stand-in for Google Mobile Ads (not served): only the members this project calls; an ad loads at once and shows as a plain placeholder.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** Loads at once; show() grants its reward item straight away. */
public class RewardedAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback();

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    /**
     * Grants a fixed 5 hints and dismisses at once; the SDK rewards after viewing.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        callback.onAdShowedFullScreenContent();
        listener.onUserEarnedReward(new RewardItem() {
            @Override
            public int getAmount() {
                return 5;
            }

            @Override
            public String getType() {
                return "hints";
            }
        });
        callback.onAdDismissedFullScreenContent();
    }
}
