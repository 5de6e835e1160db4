package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator<Scope> {
    @Override
    public final Scope createFromParcel(Parcel parcel) {
        // end is the end position of this object's data, so reading stops at its bounds.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String scopeUri = null;
        int header;
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            // The low 16 bits of the field header hold the field id; the rest go to SafeParcelReader
            // with the header.
            switch ((char)header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    scopeUri = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown ids are skipped, so parcels with extra fields still read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks the read ended exactly at end; otherwise the parcel is treated as malformed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields absent from the parcel leave versionCode at 0 and scopeUri at null.
        return new Scope(scopeUri, versionCode);
    }

    @Override
    public final Scope[] newArray(int n) {
        return new Scope[n];
    }
}
