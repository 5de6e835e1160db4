// Stand-in for an obfuscated Play services internal class (not served); only the members this project calls.
package c5;

import android.os.IBinder;
import android.os.IInterface;

public class a_2 implements IInterface {
    public a_2(IBinder remote) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
