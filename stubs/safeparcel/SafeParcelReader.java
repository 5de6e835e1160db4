// Stand-in for Play services' SafeParcelReader (not served); only the members this project calls.
package safeparcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class SafeParcelReader {
    /**
     * Returns 0 without reading, unlike Play services, which returns the object's end position.
     */
    public static int validateObjectHeader(Parcel parcel) {
        return 0;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        return null;
    }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return null;
    }

    public static String createString(Parcel parcel, int header) {
        return null;
    }

    public static int readInt(Parcel parcel, int header) {
        return 0;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
    }
}
