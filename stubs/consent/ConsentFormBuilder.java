// Stand-in for the GDPR consent library (not served): only the members this project calls; the consent state is stored on the device.
package consent;

import android.content.Context;

public class ConsentFormBuilder {
    public final Context context;
    public boolean nonPersonalizedAdsOption;
    public String privacyPolicyUrl;

    public ConsentFormBuilder(Context context) {
        this.context = context;
    }
}
