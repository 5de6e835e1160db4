// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import java.util.concurrent.Executor;

public class AdExecutors {
    public static Executor DEFAULT;
}
