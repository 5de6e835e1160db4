// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package ads.video;

import android.os.Parcel;
import android.os.Parcelable;

public class IntValueParcelCreator implements Parcelable.Creator<IntValueParcel> {
    /**
     * Null here, ignoring the parcel; a Parcelable.Creator returns a new instance.
     */
    @Override
    public IntValueParcel createFromParcel(Parcel parcel) {
        return null;
    }

    @Override
    public IntValueParcel[] newArray(int size) {
        return new IntValueParcel[size];
    }
}
