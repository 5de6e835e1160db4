// Stand-in for an obfuscated Firebase measurement internal class (not served); only the members this project calls.
package n5;

public class o6_2 {
    public int i() {
        return 0;
    }

    public int g(int index) {
        return 0;
    }
}
