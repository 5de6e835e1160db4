/*
 * Assembles a new ServiceBundle from injected providers on each call to get. Most dependencies
 * come from calling get on a provider, but four are read straight from concrete modules: the
 * context, the request state held by the config module's parent, the ad spec, and the service held
 * by the service module's owner. The shared common dependency and the request state are checked
 * for null before the bundle is built.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements Provider2 {
    public final LazyProvider collectorProvider;
    public final LazyProvider configProvider;
    public final LazyProvider contextProvider;
    public final LazyProvider executorProvider;
    public final LazyProvider reporterProvider;
    public final LazyProvider auxiliaryModule;
    public final LazyProvider serviceProvider;
    public final LazyProvider sessionProvider;
    public final LazyProvider rendererProvider;
    public final LazyProvider schedulerProvider;
    public final LazyProvider timingProvider;
    public final LazyProvider monitorProvider;
    public final LazyProvider specProvider;
    public final LazyProvider viewProvider;

    /**
     * Parameters arrive in a different order from the field declarations; the concrete module
     * types for context, config, spec-free service and auxiliary arguments are what let get cast
     * those fields back without a ClassCastException.
     */
    public ServiceFactory(ContextModule contextProvider, LazyProvider executorProvider, LazyProvider schedulerProvider, RequestModule configProvider, LazyProvider specProvider, LazyProvider reporterProvider, LazyProvider sessionProvider, Provider2 viewProvider, Provider2 rendererProvider, LazyProvider collectorProvider, LazyProvider timingProvider, AuxiliaryModule auxiliaryModule, LazyProvider monitorProvider, ServiceModule serviceProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.schedulerProvider = schedulerProvider;
        this.configProvider = configProvider;
        this.specProvider = specProvider;
        this.reporterProvider = reporterProvider;
        this.sessionProvider = sessionProvider;
        this.viewProvider = viewProvider;
        this.rendererProvider = rendererProvider;
        this.collectorProvider = collectorProvider;
        this.timingProvider = timingProvider;
        this.auxiliaryModule = auxiliaryModule;
        this.monitorProvider = monitorProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        Context context = ((ContextModule) this.contextProvider).context();
        CommonDependency dependency = CommonDependencies.DEFAULT;
        // Fails fast if the shared default dependency is missing, before the executors are
        // resolved.
        util.Checks.requireNonNull(dependency);
        Executor executor = (Executor) this.executorProvider.get();

        ScheduledExecutorService scheduler = (ScheduledExecutorService) this.schedulerProvider.get();

        // Reads requestState through the module's parent rather than through get; a null state
        // stops construction here.
        RequestState requestState = (RequestState) ((RequestModule) this.configProvider).parent.requestState;
        util.Checks.requireNonNull(requestState);

        AdSpec spec = ((AdSpecModule) this.specProvider).spec();

        Reporter reporter = (Reporter) this.reporterProvider.get();

        AdSession session = (AdSession) this.sessionProvider.get();

        View view = (View) this.viewProvider.get();

        RendererHandle renderer = (RendererHandle) this.rendererProvider.get();

        Collector collector = (Collector) this.collectorProvider.get();

        Timing timing = (Timing) this.timingProvider.get();

        // Resolved for its side effects; the result is not passed on.
        Monitor monitor = (Monitor) this.monitorProvider.get();

        // The service is taken from the module's owner field, not created here.
        SharedService service = ((ServiceModule) this.serviceProvider).owner.service;

        return new ServiceBundle(context, dependency, executor, scheduler, requestState, spec, reporter, session, view, renderer, collector, timing, service);
    }
}
