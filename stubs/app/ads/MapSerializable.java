// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import java.util.HashMap;

public abstract class MapSerializable {
    public static HashMap parse(String value) {
        return null;
    }

    public abstract HashMap toMap();
}
