/*
 * Rebuilds a Status from a SafeParcel-encoded Parcel, serving as the Parcelable creator for that
 * type. createFromParcel reads the object header to learn where this object's data ends, then
 * reads one field header at a time and dispatches on its id: 1 is the status code, 2 the message,
 * 3 a PendingIntent, 4 the StatusDetails and 1000 the version code. Unknown ids are skipped, so a
 * parcel carrying extra fields still parses.
 */
package app.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import common.StatusDetails;

import safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator<Status> {
    @Override
    public final Status createFromParcel(Parcel parcel) {
        // Same layout as Scope: read fields until the end position read from the header.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        String statusMessage = null;
        StatusDetails details = null;
        // Fields absent from the parcel keep these defaults: both codes 0, and the message, intent
        // and details null.
        int statusCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char)header) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    statusMessage = SafeParcelReader.createString(parcel, header);
                    break;

                case 3:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;

                case 4:
                    details = SafeParcelReader.createParcelable(parcel, header, StatusDetails.CREATOR);
                    break;

                // The version code uses the high id 1000, kept apart from the data ids 1 to 4.
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Status(versionCode, statusCode, statusMessage, pendingIntent, details);
    }

    @Override
    public final Status[] newArray(int n) {
        return new Status[n];
    }
}
