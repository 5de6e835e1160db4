// Stand-in for a Firebase measurement SDK internal interface (not served); only the members this project calls.
package measurementapi;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementInterface {
    void setUserId(String userId);

    long getCurrentTime();

    void logEvent(String origin, String name, Bundle params);

    int getEventCount(String name);

    List getConditionalUserProperties(String name, String prefix);

    void logEventInternal(String origin, String name, Bundle params);

    String getAppInstanceId();

    String getGmpAppId();

    Map getUserProperties(String origin, String prefix, boolean includeInternal);

    void clearConditionalUserProperty(String name);

    String getCurrentScreenName();

    String getCurrentScreenClass();

    void setDefaultEventParameters(Bundle params);
}
