// Stand-in for an obfuscated Play services internal class (not served); only the members this project calls.
package y4;

import android.content.Context;
import android.os.Looper;

public class a_2<O> {
    public <C> a_2(String name, a_3 builder, f_2<C> key) {
    }

    public abstract static class a_3 {
        public abstract e_2 b(Context context, Looper looper, a5.c_2 settings, c_2 options, z4.c_2 callbacks, z4.i_2 listener);
    }

    public interface c_2 {
    }

    public interface e_2 {
    }

    public static class f_2<C> {
    }
}
