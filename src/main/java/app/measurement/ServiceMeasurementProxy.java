package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurementsdk.AppInstanceIdTask;
import measurementsdk.BlockingResult;
import measurementsdk.ClearConditionalUserPropertyTask;
import measurementsdk.DefaultEventParametersTask;
import measurementsdk.GmpAppIdTask;
import measurementsdk.LogEventInternalTask;
import measurementsdk.LogEventTask;
import measurementsdk.MeasurementClient;
import measurementsdk.ScreenClassTask;
import measurementsdk.ScreenNameTask;
import measurementsdk.SetUserIdTask;

import measurementapi.MeasurementInterface;

/**
 * Adapts the measurement interface onto the client's task queue. Setters are fire-and-forget;
 * getters either call the client directly or enqueue a task and block on its result.
 */
public final class ServiceMeasurementProxy implements MeasurementInterface {

    public final MeasurementClient client;

    public ServiceMeasurementProxy(MeasurementClient measurementClient) {
        this.client = measurementClient;
    }

    @Override // measurementapi.MeasurementInterface
    public final void setUserId(String str) {
        MeasurementClient measurementClient = this.client;
        // Queued, so the user id takes effect after tasks already enqueued, not immediately.
        measurementClient.enqueue(new SetUserIdTask(measurementClient, str));
    }

    @Override // measurementapi.MeasurementInterface
    public final long getCurrentTime() {
        return this.client.getCurrentTime();
    }

    @Override // measurementapi.MeasurementInterface
    public final void logEvent(String str, String str2, Bundle bundle) {
        MeasurementClient measurementClient = this.client;
        measurementClient.enqueue(new LogEventTask(measurementClient, str, str2, bundle));
    }

    @Override // measurementapi.MeasurementInterface
    public final int getEventCount(String str) {
        return this.client.getEventCount(str);
    }

    @Override // measurementapi.MeasurementInterface
    public final List getConditionalUserProperties(String str, String str2) {
        return this.client.getConditionalUserProperties(str, str2);
    }

    @Override // measurementapi.MeasurementInterface
    public final void logEventInternal(String str, String str2, Bundle bundle) {
        MeasurementClient measurementClient = this.client;
        // The trailing true is passed through unchanged to the internal log task.
        measurementClient.enqueue(new LogEventInternalTask(measurementClient, str, str2, bundle, true));
    }

    @Override // measurementapi.MeasurementInterface
    public final String getAppInstanceId() {
        // Blocks the caller until the task fills the result or the timeout passes; getString may
        // return without a value on timeout.
        BlockingResult result = new BlockingResult();
        MeasurementClient measurementClient = this.client;
        measurementClient.enqueue(new AppInstanceIdTask(measurementClient, result));
        // Waits only 50 ms here, shorter than the 500 ms used by the other blocking getters.
        return result.getString(50L);
    }

    @Override // measurementapi.MeasurementInterface
    public final String getGmpAppId() {
        BlockingResult result = new BlockingResult();
        MeasurementClient measurementClient = this.client;
        measurementClient.enqueue(new GmpAppIdTask(measurementClient, result));
        // Waits up to 500 ms for the queued task.
        return result.getString(500L);
    }

    @Override // measurementapi.MeasurementInterface
    public final Map getUserProperties(String str, String str2, boolean z) {
        return this.client.getUserProperties(str, str2, z);
    }

    @Override // measurementapi.MeasurementInterface
    public final void clearConditionalUserProperty(String str) {
        MeasurementClient measurementClient = this.client;
        measurementClient.enqueue(new ClearConditionalUserPropertyTask(measurementClient, str));
    }

    @Override // measurementapi.MeasurementInterface
    public final String getCurrentScreenName() {
        BlockingResult result = new BlockingResult();
        MeasurementClient measurementClient = this.client;
        measurementClient.enqueue(new ScreenNameTask(measurementClient, result));
        return result.getString(500L);
    }

    @Override // measurementapi.MeasurementInterface
    public final String getCurrentScreenClass() {
        BlockingResult result = new BlockingResult();
        MeasurementClient measurementClient = this.client;
        measurementClient.enqueue(new ScreenClassTask(measurementClient, result));
        return result.getString(500L);
    }

    @Override // measurementapi.MeasurementInterface
    public final void setDefaultEventParameters(Bundle bundle) {
        MeasurementClient measurementClient = this.client;
        measurementClient.enqueue(new DefaultEventParametersTask(measurementClient, bundle));
    }
}
