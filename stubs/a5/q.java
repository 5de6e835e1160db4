// Stand-in for an obfuscated Play services internal class (not served); only the members this project calls.
package a5;

public class q implements y4.a_2.c_2 {
    public static final q c = new q();

    public String b;
}
