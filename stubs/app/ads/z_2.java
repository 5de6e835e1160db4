// Stand-in for an obfuscated Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class z_2 {
    public int b;
    public int e;
    public int f;
    public int g;
    public int i;
}
