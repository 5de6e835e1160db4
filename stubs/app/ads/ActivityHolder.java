// Stand-in for a Google Mobile Ads internal interface (not served); only the members this project calls.
package app.ads;

import android.app.Activity;
import android.content.Context;

public interface ActivityHolder {
    Activity getActivity();

    Context getContext();
}
