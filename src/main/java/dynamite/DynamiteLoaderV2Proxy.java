/*
 * Client-side proxy for the V2 dynamite loader descriptor. It uses the same BaseProxy helpers and
 * argument encoding as DynamiteLoaderProxy, but with its own transaction codes.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseProxy;
import ipc.ParcelCodec;
import remote.WrapperReader;

public final class DynamiteLoaderV2Proxy
        extends BaseProxy {
    
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }
    
    /**
     * Sends code 3, where DynamiteLoaderProxy sends this same layout under 8, because each
     * descriptor has its own codes.
     */
    public final dynamic.IObjectWrapper createModuleWithCallback(dynamic.ObjectWrapper wrapper, String str, int v, dynamic.ObjectWrapper secondWrapper) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelCodec.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(v);
        ParcelCodec.writeStrongInterface(data, secondWrapper);
        return WrapperReader.readWrapper(transact(data, 3));
    }
    
    /**
     * Code 2 here appends a second wrapper after the int, which DynamiteLoaderProxy's createModule
     * does not send.
     */
    public final dynamic.IObjectWrapper createModule(dynamic.ObjectWrapper wrapper, String str, int n, dynamic.ObjectWrapper secondWrapper) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelCodec.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(n);
        ParcelCodec.writeStrongInterface(data, secondWrapper);
        return WrapperReader.readWrapper(transact(data, 2));
    }
}
