// Stand-in for a Firebase measurement SDK internal class (not served); only the members this project calls.
package measurementsdk;

import android.os.Bundle;

public class LogEventTask {
    public LogEventTask(MeasurementClient client, String origin, String name, Bundle params) {
    }
}
