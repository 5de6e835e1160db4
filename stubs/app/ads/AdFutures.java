// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import java.util.concurrent.Executor;

public class AdFutures {
    public static AdFuture withFallback(AdFuture future, p4.FallbackHandler handler, Executor executor) {
        return null;
    }
}
