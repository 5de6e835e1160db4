// Stand-in for Google Mobile Ads (not served): only the members this project calls; an ad loads at once and shows as a plain placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a grey strip that reads "Ad" once loaded. */
public class AdView extends TextView {
    private AdListener listener;
    private boolean loaded;
    public String adUnitId;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize size) {
        setMinHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    /**
     * Loads at once and never fails; the SDK loads asynchronously and may fail.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
        loaded = true;
        if (listener != null) listener.onAdLoaded();
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
        if (loaded) listener.onAdLoaded();
    }

    public void destroy() {
        loaded = false;
        setText(null);
    }

    public void pause() {
    }

    public void resume() {
    }
}
