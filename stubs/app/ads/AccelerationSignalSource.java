// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import android.content.Context;
import android.view.View;

public class AccelerationSignalSource {
    public View view;
    public String format = "";
    public Context context;
}
