// Stand-in for Play services' SafeParcelWriter (not served); only the members this project calls.
package safeparcel;

import android.os.Parcel;

public class SafeParcelWriter {
    /**
     * Writes nothing and gives 0, unlike Play services, which writes the header.
     */
    public static int beginObjectHeader(Parcel parcel, int magic) {
        return 0;
    }

    public static void writeInt(Parcel parcel, int id, int value) {
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
    }
}
