// Stand-in for an obfuscated Google Mobile Ads internal interface (not served); only the members this project calls.
package app.ads;

public interface mi1 {
    void e(Object o);
}
