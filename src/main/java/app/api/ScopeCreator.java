package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import parceling.ParcelReader;

public final class ScopeCreator implements Parcelable.Creator<Scope> {
    @Override
    public final Scope createFromParcel(Parcel parcel) {
        // x is the end position of this object's data, so reading stops at its bounds.
        int x = ParcelReader.readHeader(parcel);
        int bits = 0;
        String ss = null;
        int i;
        while (parcel.dataPosition() < x) {
            i = parcel.readInt();
            // The low 16 bits of the field header hold the field id; the rest go to ParcelReader
            // with the header.
            switch ((char)i) {
                case 1:
                    bits = ParcelReader.readInt(parcel, i);
                    break;
                case 2:
                    ss = ParcelReader.readString(parcel, i);
                    break;
                // Unknown ids are skipped, so parcels with extra fields still read.
                default:
                    ParcelReader.skipField(parcel, i);
                    break;
            }
        }
        // Checks the read ended exactly at x; otherwise the parcel is treated as malformed.
        ParcelReader.checkEnd(parcel, x);
        // Fields absent from the parcel leave bits at 0 and ss at null.
        return new Scope(ss, bits);
    }

    @Override
    public final Scope[] newArray(int n) {
        return new Scope[n];
    }
}
