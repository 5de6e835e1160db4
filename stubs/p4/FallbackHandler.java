// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package p4;

import app.ads.SettableResult;

public class FallbackHandler {
    public FallbackHandler(int kind, SettableResult result) {
    }
}
