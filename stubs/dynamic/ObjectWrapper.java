// Stand-in for a Play services internal class (not served); only the members this project calls.
package dynamic;

import android.os.IBinder;

public class ObjectWrapper implements IObjectWrapper {
    @Override
    public IBinder asBinder() {
        // Gives null, unlike Play services' ObjectWrapper, which returns itself as the binder.
        return null;
    }
}
