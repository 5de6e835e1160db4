// Stand-in for the GDPR consent library (not served): only the members this project calls; the consent state is stored on the device.
package consentform;

public class ConsentFormResult {
    public int code;
    /** the user's location, ordinal + 1 */
    public int status = 1;

    public void reset() {
        code = 0;
        status = 1;
    }
}
