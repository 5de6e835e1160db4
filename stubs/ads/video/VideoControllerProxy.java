// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package ads.video;

import android.os.IBinder;

public class VideoControllerProxy implements VideoController {
    public VideoControllerProxy(IBinder remote) {
    }

    /**
     * Null here, ignoring the remote binder; Android binder proxies return that binder.
     */
    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void play() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public int getPlaybackState() {
        return 0;
    }

    @Override
    public float getAspectRatio() {
        return 0f;
    }

    @Override
    public float getCurrentTime() {
        return 0f;
    }

    @Override
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    @Override
    public float getDuration() {
        return 0f;
    }

    @Override
    public boolean isClickToPlayEnabled() {
        return false;
    }

    @Override
    public boolean isCustomControlsEnabled() {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        return null;
    }
}
