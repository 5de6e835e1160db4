// Stand-in for an obfuscated Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import android.content.Context;
import android.os.Looper;

public class tg {
    public tg(Context context, Looper looper, bh connected, ch failed) {
    }

    public void n() {
    }
}
