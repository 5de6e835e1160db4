// Stand-in for an obfuscated Firebase measurement internal class (not served); only the members this project calls.
package n5;

public class ga {
    public static final ga d = new ga();

    public ga a() {
        return this;
    }

    public Object p() {
        return null;
    }
}
