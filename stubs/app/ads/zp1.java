// Stand-in for an obfuscated Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class zp1 {
    public static final int[] l = new int[256];
    public static int a;
}
