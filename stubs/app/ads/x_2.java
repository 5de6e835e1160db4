// Stand-in for an obfuscated Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class x_2 {
    public long a;
}
