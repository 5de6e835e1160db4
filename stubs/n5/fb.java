// Stand-in for an obfuscated Firebase measurement internal class (not served); only the members this project calls.
package n5;

public class fb {
    public Object a() {
        return null;
    }
}
