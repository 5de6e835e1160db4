/*
 * Binder-capable callback interface for video-ended and video-info notifications.
 */
package ads.video;

import android.os.IInterface;

public interface VideoCallbacks
        extends IInterface {
    void onVideoEnded();
    
    void onVideoInfo(VideoParcel parcel);
}
