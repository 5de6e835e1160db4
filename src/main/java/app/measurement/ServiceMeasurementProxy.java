/*
 * Implements MeasurementInterface on top of a MeasurementClient. Calls that write, such as setting
 * the user id, logging events, setting default event parameters and clearing a conditional user
 * property, wrap their arguments in a task bound to the client and enqueue it, returning without
 * waiting. Current time, event counts and user properties are read straight from the client. The
 * app instance id, GMP app id, screen name and screen class are fetched by enqueuing a task that
 * fills a fresh BlockingResult and then reading that result with a bound of 50 for the instance id
 * and 500 for the others.
 */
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

public final class ServiceMeasurementProxy implements MeasurementInterface {

    public final MeasurementClient client;

    public ServiceMeasurementProxy(MeasurementClient measurementClient) {
        this.client = measurementClient;
    }

    @Override // measurementapi.MeasurementInterface
    public final void setUserId(String userId) {
        MeasurementClient measurementClient = this.client;
        // Each task also gets the client it was queued on.
        measurementClient.enqueue(new SetUserIdTask(measurementClient, userId));
    }

    @Override // measurementapi.MeasurementInterface
    public final long getCurrentTime() {
        return this.client.getCurrentTime();
    }

    @Override // measurementapi.MeasurementInterface
    public final void logEvent(String origin, String name, Bundle params) {
        MeasurementClient measurementClient = this.client;
        // The event is queued rather than logged here, so the call returns before it is handled.
        measurementClient.enqueue(new LogEventTask(measurementClient, origin, name, params));
    }

    @Override // measurementapi.MeasurementInterface
    public final int getEventCount(String name) {
        return this.client.getEventCount(name);
    }

    @Override // measurementapi.MeasurementInterface
    public final List getConditionalUserProperties(String name, String prefix) {
        return this.client.getConditionalUserProperties(name, prefix);
    }

    @Override // measurementapi.MeasurementInterface
    public final void logEventInternal(String origin, String name, Bundle params) {
        MeasurementClient measurementClient = this.client;
        // Differs from logEvent only in the task class and the trailing true passed to it.
        measurementClient.enqueue(new LogEventInternalTask(measurementClient, origin, name, params, true));
    }

    @Override // measurementapi.MeasurementInterface
    public final String getAppInstanceId() {
        // The result holder is created before the task is queued so the task has somewhere to
        // write, and getString then waits up to the given bound.
        BlockingResult result = new BlockingResult();
        MeasurementClient measurementClient = this.client;
        measurementClient.enqueue(new AppInstanceIdTask(measurementClient, result));
        // This bound is much smaller than the 500 used by the other blocking getters.
        return result.getString(50L);
    }

    @Override // measurementapi.MeasurementInterface
    public final String getGmpAppId() {
        BlockingResult result = new BlockingResult();
        MeasurementClient measurementClient = this.client;
        measurementClient.enqueue(new GmpAppIdTask(measurementClient, result));
        return result.getString(500L);
    }

    @Override // measurementapi.MeasurementInterface
    public final Map getUserProperties(String origin, String prefix, boolean includeInternal) {
        // Read directly, without the queue, unlike the getters that use a BlockingResult.
        return this.client.getUserProperties(origin, prefix, includeInternal);
    }

    @Override // measurementapi.MeasurementInterface
    public final void clearConditionalUserProperty(String name) {
        MeasurementClient measurementClient = this.client;
        measurementClient.enqueue(new ClearConditionalUserPropertyTask(measurementClient, name));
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
