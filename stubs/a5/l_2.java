// Stand-in for an obfuscated Play services internal class (not served); only the members this project calls.
package a5;

public class l_2 {
    public static void h(Object reference) {
    }
}
