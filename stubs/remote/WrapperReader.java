// Stand-in for Play services' internal object-wrapper reader (not served); only the members this project calls.
package remote;

import android.os.Parcel;

import dynamic.IObjectWrapper;

public class WrapperReader {
    public static IObjectWrapper readWrapper(Parcel reply) {
        return null;
    }
}
