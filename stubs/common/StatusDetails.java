// Stand-in for a Play services internal class (not served); only the members this project calls.
package common;

import android.os.Parcelable;

public class StatusDetails {
    public static final Parcelable.Creator<StatusDetails> CREATOR = null;
}
