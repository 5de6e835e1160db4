// Stand-in for an obfuscated Firebase measurement internal class (not served); only the members this project calls.
package q5;

import android.content.Context;

public class r2_2 {
    public static String a(Context context) {
        return null;
    }
}
