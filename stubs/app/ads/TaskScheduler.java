// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class TaskScheduler {
    public AdFuture submit(LoadTask task) {
        return null;
    }
}
