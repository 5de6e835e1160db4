// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import android.os.Bundle;

public class RequestParams {
    public RequestParams request = this;
    public Bundle networkExtras = new Bundle();
}
