// Stand-in for an obfuscated Play services internal class (not served); only the members this project calls.
package c5;

public class b_2 {
    public Object d;

    public b_2(int kind, Object value) {
    }
}
