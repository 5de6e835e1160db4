// Stand-in for a Firebase measurement SDK internal class (not served); only the members this project calls.
package measurementsdk;

public class SetUserIdTask {
    public SetUserIdTask(MeasurementClient client, String userId) {
    }
}
