// Stand-in for a Google Mobile Ads internal interface (not served); only the members this project calls.
package app.ads;

import android.view.View;

public interface ViewSupplier {
    View getView();
}
