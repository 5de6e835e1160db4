// Stand-in for an obfuscated Play services internal class (not served); only the members this project calls.
package y4;

import android.content.Context;

public class c_2 {
    public c_2(Context context, y4.a_2 api, y4.a_2.c_2 options, a_2 settings) {
    }

    public t5.v c(int method, z4.k0_2 call) {
        return null;
    }

    public static class a_2 {
        public static final a_2 b = new a_2();
    }
}
