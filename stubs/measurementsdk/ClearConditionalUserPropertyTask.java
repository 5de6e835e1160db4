// Stand-in for a Firebase measurement SDK internal class (not served); only the members this project calls.
package measurementsdk;

public class ClearConditionalUserPropertyTask {
    public ClearConditionalUserPropertyTask(MeasurementClient client, String name) {
    }
}
