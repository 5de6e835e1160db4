// Stand-in for the GDPR consent library (not served): only the members this project calls; the consent state is stored on the device.
package ads;

import consent.ConsentFormBuilder;

public class AdConfig {
    public static ConsentFormBuilder consentFormBuilder;
}
