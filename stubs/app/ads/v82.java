// Stand-in for an obfuscated Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class v82 {
    public void i(String typeUrl) {
    }

    public void j(Object value) {
    }

    public void h(int outputPrefix) {
    }

    public Object e() {
        return null;
    }
}
