// Stand-in for the GDPR consent library (not served): only the members this project calls; the consent state is stored on the device.
package consent;

import java.util.ArrayList;

public class AdsState {
    public final ConsentFormBuilder builder;
    public boolean optionalConsent;
    public boolean policyLinkShown;
    public boolean skipConsentCheck;
    public String policyUrl;
    public final ArrayList<String> publisherIds = new ArrayList<>();
    public String[] testDeviceIds = new String[0];

    public AdsState(ConsentFormBuilder builder) {
        this.builder = builder;
    }
}
