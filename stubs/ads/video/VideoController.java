// Stand-in for a Google Mobile Ads internal interface (not served); only the members this project calls.
package ads.video;

import android.os.IInterface;

public interface VideoController extends IInterface {
    void play();

    void stop();

    void setMuted(boolean muted);

    boolean isMuted();

    int getPlaybackState();

    float getAspectRatio();

    float getCurrentTime();

    void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    float getDuration();

    boolean isClickToPlayEnabled();

    boolean isCustomControlsEnabled();

    void release();

    VideoLifecycleCallbacks getVideoLifecycleCallbacks();
}
