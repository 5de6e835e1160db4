// Stand-in for the GDPR consent library (not served): only the members this project calls; the consent state is stored on the device.
package consent;

/** Consent and location are kept as ordinal + 1, as the app's code reads them. */
public class AdStateResult {
    public static final int UNKNOWN = 1, NO_CONSENT = 2, NON_PERSONAL_CONSENT_ONLY = 3, PERSONAL_CONSENT = 4;

    public int consent = UNKNOWN;
    public int location = 1;
    public long date;
    public int appVersion;

    public AdStateResult() {
    }

    public AdStateResult(int consent, int location, long date, int appVersion) {
        this.consent = consent;
        this.location = location;
        this.date = date;
        this.appVersion = appVersion;
    }

    public String describe() {
        return "consent=" + consent + ", location=" + location + ", date=" + date;
    }
}
