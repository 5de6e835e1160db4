// Stand-in for a Play services internal that pairs an int tag with a value (not served): only the members this project calls.
package c5;

public class b_2 {
    public final int a;
    /** the wrapped value */
    public Object d;

    public b_2(int a, Object d) {
        this.a = a;
        this.d = d;
    }
}
