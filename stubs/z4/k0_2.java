// Stand-in for an obfuscated Play services internal class (not served); only the members this project calls.
package z4;

public class k0_2 {
    public k0_2(k_2.a_2 builder, x4.d_2[] features, boolean autoResolve, int methodKey) {
    }
}
