// Stand-in for an obfuscated Google Mobile Ads internal interface (not served); only the members this project calls.
package app.ads;

public interface s_2 {
    void C();

    void D(i0_2 seekMap);

    l0_2 E(int id, int type);
}
