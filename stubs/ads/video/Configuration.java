// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package ads.video;

import app.ads.Flag;

public class Configuration {
    public static final Configuration INSTANCE = new Configuration();

    public final Configuration flags = this;

    public Object get(Flag flag) {
        return Boolean.FALSE;
    }
}
