// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class ServiceBundle {
    public ServiceBundle(Context context, CommonDependency dependency, Executor executor, ScheduledExecutorService scheduler, RequestState requestState, AdSpec spec, Reporter reporter, AdSession session, View view, RendererHandle renderer, Collector collector, Timing timing, SharedService service) {
    }
}
