// Stand-in for a Google Mobile Ads internal interface (not served); only the members this project calls.
package app.ads;

public interface Provider2 extends LazyProvider {
}
