// Stand-in for Google Mobile Ads (not served): only the members this project calls; an ad loads at once and shows as a plain placeholder.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width, height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
