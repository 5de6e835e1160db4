// Stand-in for a dependency-injection check helper shaded into Google Mobile Ads (not served); only the members this project calls.
package util;

public class Checks {
    /**
     * Never throws, unlike the real check, which throws on null.
     */
    public static void requireBuilderValue(Class type, Object value) {
    }

    public static void requireNonNull(Object value) {
    }
}
