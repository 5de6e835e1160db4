// Stand-in for an obfuscated Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import java.util.regex.Pattern;

public class mp2 {
    public static Pattern a;
}
