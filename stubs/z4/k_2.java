// Stand-in for an obfuscated Play services internal class (not served); only the members this project calls.
package z4;

public class k_2 {
    public static class a_2<A> {
        public Object a;
        public boolean b;
        public x4.d_2[] c;
        public int d;
    }
}
