// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import android.os.Bundle;

public class BundleUtils {
    public static Bundle child(String key, Bundle parent) {
        return new Bundle();
    }
}
