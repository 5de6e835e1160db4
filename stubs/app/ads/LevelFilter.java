// Stand-in for a Google Mobile Ads internal interface (not served); only the members this project calls.
package app.ads;

public interface LevelFilter {
    boolean isValidLevel(int level);
}
