// Stand-in for a Firebase measurement SDK internal class (not served); only the members this project calls.
package measurementsdk;

import android.os.Bundle;

public class DefaultEventParametersTask {
    public DefaultEventParametersTask(MeasurementClient client, Bundle params) {
    }
}
