/*
 * Wraps one int as a safe-parcelable object that is written as field 2 inside an object header,
 * with IntValueParcelCreator supplied as CREATOR for reading it back.
 */
package ads.video;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class IntValueParcel
        extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntValueParcel> CREATOR = new IntValueParcelCreator();
    public final int value;
    
    public IntValueParcel(int value) {
        this.value = value;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here must be passed to finishObjectHeader after the field is
        // written, so the header can record the object's length.
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 2, this.value);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
