// Stand-in for Google Mobile Ads' internal logger (not served): only the members this project calls.
package app.ads;

import android.util.Log;

public class k40 {
    public static void h(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
