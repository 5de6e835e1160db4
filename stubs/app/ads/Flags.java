// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class Flags {
    public static final Flag ENABLED_WITHOUT_OPTIONS = new Flag();
    public static final Flag BANNER_ACCELERATION_SIGNAL = new Flag();
    public static final Flag NATIVE_ACCELERATION_SIGNAL = new Flag();
}
