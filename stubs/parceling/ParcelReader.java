// Stand-in for Play services' internal SafeParcel reader (not served); only the members this project calls.
package parceling;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelReader {
    public static int readHeader(Parcel parcel) {
        return 0;
    }

    public static int readInt(Parcel parcel, int header) {
        return 0;
    }

    public static String readString(Parcel parcel, int header) {
        return null;
    }

    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return null;
    }

    public static void skipField(Parcel parcel, int header) {
    }

    public static void checkEnd(Parcel parcel, int end) {
    }
}
