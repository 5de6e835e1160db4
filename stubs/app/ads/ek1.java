// Stand-in for an obfuscated Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class ek1 {
    public byte[] a = new byte[0];
    public int b;

    public long u() {
        return 0L;
    }

    public long w() {
        return 0L;
    }

    public int n() {
        return 0;
    }

    public int q() {
        return 0;
    }
}
