// Stand-in for an obfuscated Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class m82 {
    public static m82 x() {
        return new m82();
    }

    public Object a() {
        return null;
    }
}
