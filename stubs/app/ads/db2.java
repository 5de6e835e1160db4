// Stand-in for an obfuscated Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class db2 {
    public int k() {
        return 0;
    }

    public int h(int index) {
        return 0;
    }
}
