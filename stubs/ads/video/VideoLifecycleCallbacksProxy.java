// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package ads.video;

import android.os.IBinder;

public class VideoLifecycleCallbacksProxy implements VideoLifecycleCallbacks {
    public VideoLifecycleCallbacksProxy(IBinder remote) {
    }

    /**
     * Null here; Android binder proxies return the binder they wrap.
     */
    @Override
    public IBinder asBinder() {
        return null;
    }
}
