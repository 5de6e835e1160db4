package telemetry;

import a5.p_2;
import a5.q;

import android.content.Context;

import l5.f_2;

import t5.v;

import z4.k0_2;
import z4.k_2;

/**
 * Client for the telemetry API, built with the q.c options.
 */
public final class TelemetryClient extends y4.c_2 {

    /**
     * API for the client telemetry service.
     */
    public static final y4.a_2 TELEMETRY_API = new y4.a_2<>("ClientTelemetry.API",
            new TelemetryClientBuilder(), new y4.a_2.f_2<>());

    public TelemetryClient(Context context) {
        super(context, TELEMETRY_API, q.c, y4.c_2.a_2.b);
    }

    /**
     * Sends client telemetry data to the telemetry service.
     *
     * @param request the client telemetry data object to be shared
     * @return the {@link v} of the request
     */
    public final v sendTelemetry(p_2 request) {
        // The request is sent as call type 2 with the f_2.a feature; the false flag is passed
        // along as it is.
        k_2.a_2 builder = new k_2.a_2<>();
        builder.c = new x4.d_2[]{f_2.a};
        builder.b = false;
        // The request is wrapped with the int 0 before it is handed to the service.
        builder.a = new c5.b_2(0, request);
        return c(2, new k0_2(builder, builder.c, builder.b, builder.d));
    }
}
