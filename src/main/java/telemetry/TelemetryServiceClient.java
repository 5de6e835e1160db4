package telemetry;

import a5.f_2;
import a5.q;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import z4.i_2;

/**
 * An {@link f_2} for {@link c5.a_2} that passes the telemetry options to the
 * client telemetry service.
 */
public final class TelemetryServiceClient extends f_2 {

    /** The telemetry options passed from the builder. */
    public final q telemetryOptions;

    /**
     * Binds the client telemetry service, using 270 as the service id, and keeps the options for
     * the connection bundle.
     */
    public TelemetryServiceClient(Context context, Looper looper,
            a5.c_2 clientSettings,
            q telemetryOptions,
            z4.c_2 connectionCallbacks,
            i_2 connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.telemetryOptions = telemetryOptions;
    }

    @Override
    public final int h() {
        // Minimum service version this client asks for.
        return 203400000;
    }

    @Override
    public final IInterface o(IBinder binder) {
        // A null binder yields null; a binder in the same process returns its local interface, and
        // any other binder is wrapped in a c5.a_2 proxy.
        c5.a_2 service;
        if (binder == null) {
            service = null;
        } else {
            // This descriptor must match w(), or the local lookup returns nothing.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            service = local instanceof c5.a_2 ? (c5.a_2) local : new c5.a_2(binder);
        }
        return service;
    }

    @Override
    public final x4.d_2[] r() {
        return l5.f_2.b;
    }

    @Override
    public final Bundle t() {
        // The "api" key is added only when telemetryOptions.b is not null, so an unset value sends
        // an empty bundle.
        Bundle bundle = new Bundle();
        String api = telemetryOptions.b;
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final String w() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String x() {
        // Intent action used to bind the service.
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean y() {
        return true;
    }
}
