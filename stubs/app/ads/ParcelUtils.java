// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import android.os.IInterface;
import android.os.Parcel;

public class ParcelUtils {
    public static void enforceNoDataAvail(Parcel parcel) {
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
    }
}
