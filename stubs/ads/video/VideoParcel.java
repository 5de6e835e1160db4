// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package ads.video;

import android.os.IBinder;
import android.os.Parcelable;

public class VideoParcel {
    public static final Parcelable.Creator<VideoParcel> CREATOR = null;

    public VideoParcel(int code, String message, String domain, VideoParcel cause, IBinder info) {
    }
}
