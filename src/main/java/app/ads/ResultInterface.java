/*
 * Declares a binder interface for fetching a result and sending callbacks.
 */
package app.ads;

import android.os.IInterface;

public interface ResultInterface extends IInterface {
    ads.video.ResultInfo getResult();

    void sendCallback(wrappers.ObjectWrapper wrapper, ResultCallback callback);
}
