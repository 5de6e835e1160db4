// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import java.util.Collections;
import java.util.List;

public class AdRequestInfo {
    public List<String> adapterNames = Collections.emptyList();
    public Object adapterParams;
    public boolean renderTestAdLabel;
}
