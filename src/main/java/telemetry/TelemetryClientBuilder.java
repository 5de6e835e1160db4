/*
 * Builds the telemetry service client, casting the generic API options to q and passing the
 * context, looper, settings and both callbacks through unchanged.
 */
package telemetry;

import a5.q;

import android.content.Context;
import android.os.Looper;

import z4.i_2;

public final class TelemetryClientBuilder extends y4.a_2.a_3 {
    @Override
    public final y4.a_2.e_2 b(Context context, Looper looper,
                              a5.c_2 clientSettings,
                              y4.a_2.c_2 apiOptions,
                              z4.c_2 connectionCallbacks,
                              i_2 connectionFailedListener) {
        // Options of any other type throw ClassCastException.
        q telemetryOptions = (q) apiOptions;
        return new TelemetryServiceClient(context, looper, clientSettings,
                telemetryOptions, connectionCallbacks, connectionFailedListener);
    }
}
