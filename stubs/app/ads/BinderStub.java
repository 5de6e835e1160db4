// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import android.os.Parcel;

public class BinderStub {
    public BinderStub(String descriptor) {
    }

    public boolean onTransact(int code, Parcel data, Parcel reply) {
        return false;
    }
}
