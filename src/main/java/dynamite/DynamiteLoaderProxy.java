/*
 * Client-side binder proxy for the dynamite loader interface. Each method writes its arguments
 * into a request parcel in a fixed order, sends it under its own transaction code, and reads an
 * object wrapper back from the reply. obtainRequest and transact come from BaseProxy, which is
 * given the binder and the descriptor here; a failed call surfaces as RemoteException.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseProxy;
import ipc.ParcelCodec;
import remote.WrapperReader;

public final class DynamiteLoaderProxy
        extends BaseProxy {
    
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }
    
    /**
     * Code 8 sends a wrapper, a string, an int and then a second wrapper, and the receiving side
     * must read them in exactly this order.
     */
    public final dynamic.IObjectWrapper createModuleWithCallback(dynamic.ObjectWrapper wrapper, String str, int v, dynamic.ObjectWrapper secondWrapper) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelCodec.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(v);
        ParcelCodec.writeStrongInterface(data, secondWrapper);
        return WrapperReader.readWrapper(transact(data, 8));
    }
    
    /**
     * Code 2 uses the same wrapper, string and int layout as createModuleWithVersion; only the
     * transaction code differs.
     */
    public final dynamic.IObjectWrapper createModule(dynamic.ObjectWrapper wrapper, String str, int n) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelCodec.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(n);
        return WrapperReader.readWrapper(transact(data, 2));
    }
    
    /**
     * Code 4 uses the same argument layout as createModule.
     */
    public final dynamic.IObjectWrapper createModuleWithVersion(dynamic.ObjectWrapper wrapper, String str, int n) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelCodec.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(n);
        return WrapperReader.readWrapper(transact(data, 4));
    }
    
    /**
     * Code 7 sends the boolean as the int 1 or 0, followed by the long.
     */
    public final dynamic.IObjectWrapper createModuleWithFlag(dynamic.ObjectWrapper wrapper, String str, boolean b, long n) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelCodec.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(b ? 1 : 0);
        data.writeLong(n);
        return WrapperReader.readWrapper(transact(data, 7));
    }
}
