// Stand-in for an obfuscated Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class g32 {
    public static final g32 b = new g32();
    public static final g32 c = new g32();
    public static final g32 d = new g32();

    public String a = "";
}
