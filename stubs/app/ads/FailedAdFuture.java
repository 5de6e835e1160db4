// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class FailedAdFuture extends AdFuture {
    public FailedAdFuture(Throwable cause) {
    }
}
