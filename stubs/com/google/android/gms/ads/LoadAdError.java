// Stand-in for Google Mobile Ads (not served): only the members this project calls; an ad loads at once and shows as a plain placeholder.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private String message;

    public String getMessage() {
        return message;
    }
}
