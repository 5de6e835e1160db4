// Stand-in for an obfuscated Play services internal class (not served); only the members this project calls.
package a5;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class f_2 implements y4.a_2.e_2 {
    public f_2(Context context, Looper looper, int serviceId, c_2 settings, z4.c_2 callbacks, z4.i_2 listener) {
    }

    public int h() {
        return 0;
    }

    public IInterface o(IBinder binder) {
        return null;
    }

    public x4.d_2[] r() {
        return null;
    }

    public Bundle t() {
        return null;
    }

    public String w() {
        return null;
    }

    public String x() {
        return null;
    }

    public boolean y() {
        return false;
    }
}
