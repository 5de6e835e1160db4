// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class SignalRecord {
    public static void setMode(SignalRecord record, int mode) {
    }

    public static void setStringValue(SignalRecord record, String value) {
    }
}
