// Stand-in for Play services' internal binder proxy base (not served); only the members this project calls.
package ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy {
    public BaseProxy(IBinder remote, String descriptor) {
    }

    protected Parcel obtainRequest() {
        return Parcel.obtain();
    }

    protected Parcel transact(Parcel data, int code) throws RemoteException {
        // Returns null, unlike Play services, which returns the reply parcel.
        return null;
    }
}
