// Stand-in for an obfuscated Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import android.content.Context;

public class dh {
    public tg a;
    public final Object c = new Object();

    public dh(Context context) {
    }
}
