// Stand-in for Play services' internal parcel helper (not served); only the members this project calls.
package ipc;

import android.os.IInterface;
import android.os.Parcel;

public class ParcelCodec {
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
    }
}
