// Stand-in for a Google Mobile Ads internal interface (not served); only the members this project calls.
package ads.video;

import android.os.IInterface;

public interface VideoLifecycleCallbacks extends IInterface {
}
