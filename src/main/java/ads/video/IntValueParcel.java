package ads.video;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;

/**
 * Safe-parcelable holder for a single int, written as field 2.
 */
public final class IntValueParcel
        extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntValueParcel> CREATOR = new IntValueParcelCreator();
    public final int value;
    
    public IntValueParcel(int n) {
        this.value = n;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The header returned here is handed back when the object ends, so the total length can be
        // filled in after the fields are written.
        int v = com.google.android.material.datepicker.b0_2.v(parcel, 20293);
        com.google.android.material.datepicker.b0_2.m(parcel, 2, this.value);
        com.google.android.material.datepicker.b0_2.A(parcel, v);
    }
}
