// Stand-in for Play services' AbstractSafeParcelable (not served); only what this project needs.
package safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
