// Stand-in for a Firebase measurement SDK internal class (not served); only the members this project calls.
package measurementsdk;

import java.util.List;
import java.util.Map;

public class MeasurementClient {
    public void enqueue(Object task) {
    }

    public long getCurrentTime() {
        return 0L;
    }

    public int getEventCount(String name) {
        return 0;
    }

    public List getConditionalUserProperties(String name, String prefix) {
        return null;
    }

    public Map getUserProperties(String origin, String prefix, boolean includeInternal) {
        return null;
    }
}
