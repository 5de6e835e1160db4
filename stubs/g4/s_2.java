// Stand-in for an obfuscated Google Mobile Ads internal class (not served); only the members this project calls.
package g4;

import android.os.Looper;

public class s_2 {
    public static final s_2 A = new s_2();

    public s_2 r = this;

    public Looper a() {
        return null;
    }
}
