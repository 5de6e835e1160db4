// Stand-in for an obfuscated Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class h32 extends a1.b_2 {
    public g32 u;
}
