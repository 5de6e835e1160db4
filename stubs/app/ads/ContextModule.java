// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import android.content.Context;

public class ContextModule implements LazyProvider {
    @Override
    public Object get() {
        return null;
    }

    public Context context() {
        return null;
    }
}
