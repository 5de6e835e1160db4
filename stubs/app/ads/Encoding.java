// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import java.nio.charset.Charset;

public class Encoding {
    public static Charset DEFAULT_CHARSET;
}
