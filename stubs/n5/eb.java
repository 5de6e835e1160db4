// Stand-in for an obfuscated Firebase measurement internal class (not served); only the members this project calls.
package n5;

public class eb {
    public static final eb d = new eb();

    public final eb c = this;

    public Object a() {
        return null;
    }
}
