// Stand-in for an obfuscated Play services internal class (not served); only the members this project calls.
package l5;

public class f_2 {
    public static x4.d_2 a;
    public static x4.d_2[] b;
}
