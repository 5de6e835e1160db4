// Stand-in for a Google Mobile Ads internal interface (not served); only the members this project calls.
package app.ads;

public interface AdSourceLoader {
    boolean canLoad(AdLoadContext context, AdRequestInfo params);

    AdFuture load(AdLoadContext context, AdRequestInfo params);
}
