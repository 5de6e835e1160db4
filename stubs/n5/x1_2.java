// Stand-in for the measurement SDK's log-event task (not served): only the members this project calls.
package n5;

import android.os.Bundle;

public class x1_2 {
    public final String origin;
    public final String name;
    public final Bundle params;

    public x1_2(w1_2 queue, String origin, String name, Bundle params, boolean immediate) {
        this.origin = origin;
        this.name = name;
        this.params = params;
    }
}
