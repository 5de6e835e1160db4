/*
 * Loads an ad through a mediation adapter. canLoad accepts only requests that name at least one
 * adapter. load resolves the first usable adapter from the registry and attaches a listener that
 * completes a SettableResult. It then submits the adapter load to the scheduler. The work is
 * tracked as chained steps, SYN then ACK then wrap, with a fallback tied to the result and a final
 * mapping into the returned future.
 */
package app.ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Collections;

public final class MediationLoader implements AdSourceLoader {

    public final StepTracker stepTracker;
    public final TaskScheduler scheduler;
    public final AdapterRegistry adapterRegistry;
    public final AdapterCallback adapterCallback;

    public MediationLoader(
            StepTracker stepTracker,
            TaskScheduler scheduler,
            AdapterRegistry registry,
            AdapterCallback callback) {
        this.stepTracker = stepTracker;
        this.scheduler = scheduler;
        this.adapterCallback = callback;
        this.adapterRegistry = registry;
    }

    @Override
    public final boolean canLoad(AdLoadContext loadContext, AdRequestInfo params) {
        // A request with an empty adapter list returns false.
        return !params.adapterNames.isEmpty();
    }

    @Override
    public final AdFuture load(
            AdLoadContext loadContext,
            AdRequestInfo adParams) {

            AdapterHandle activeAdapter = null;
            // Aliases are tried in list order, and the first one the registry resolves wins. For
            // example, with ["a","b"], if "a" throws AdapterException then "b" is used.
            for (String alias : adParams.adapterNames) {
                try {
                    activeAdapter = adapterRegistry.getAdapter(alias, adParams.adapterParams);
                    break;
                } catch (AdapterException ignored) {}
            }

            // A null here means no alias resolved, so a failed future returns at once and nothing
            // is scheduled.
            if (activeAdapter == null) {
                return new FailedAdFuture(new AdapterNotFoundException());
            }

            SettableResult loadPromise = new SettableResult();
            AdapterLoadListener listener = new AdapterLoadListener(activeAdapter, loadPromise);
            // The listener is set before the load is submitted, so that callbacks from the adapter
            // reach loadPromise.
            activeAdapter.adapter.setListener(listener);
            AdFuture loadTask;

            // This casts requestInfo to RequestParams. The label flag goes into the AdMob extras
            // bundle, keyed by the adapter class name, and the bundle is created only when absent
            // so existing extras are kept.
            if (adParams.renderTestAdLabel) {
                RequestParams requestParams = (RequestParams) loadContext.state.requestInfo;
                Bundle adMobExtras =
                    requestParams.request.networkExtras.getBundle(AdMobAdapter.class.getName());
                if (adMobExtras == null) {
                    adMobExtras = new Bundle();
                    requestParams.request.networkExtras.putBundle(AdMobAdapter.class.getName(),
                            adMobExtras);
                }
                adMobExtras.putBoolean("render_test_ad_label", true);
            }

            LoadTask loadWrapper = new LoadTask(
                    new AdapterLoadCall(this, loadContext, adParams, activeAdapter));

            // Records ADAPTER_LOAD_AD_SYN with no flags or dependencies around the scheduled load,
            // then adds ADAPTER_LOAD_AD_ACK.
            StepChain loadStep = new StepChain(
                    stepTracker,
                    LoadStep.ADAPTER_LOAD_AD_SYN,
                    LoadStepFlags.NONE,
                    Collections.emptyList(),
                    scheduler.submit(loadWrapper)).withStep(
            LoadStep.ADAPTER_LOAD_AD_ACK);

            // Rebuild the step with its future wrapped by a fallback handler
            StepChain wrapped = new StepChain(
                    loadStep.tracker,
                    loadStep.step,
                    loadStep.stepLabel,
                    loadStep.flags,
                    loadStep.dependencies,
                    AdFutures.withFallback(
                            loadStep.future,
                            new p4.FallbackHandler(2, loadPromise),
                            AdExecutors.DEFAULT));

            // Adds the ADAPTER_WRAP_ADAPTER step, then maps the result through AdapterResultMapper
            // using the same context, request and adapter.
            StepChain enclosed =
                wrapped.withStep(
                        LoadStep.ADAPTER_WRAP_ADAPTER).then(
                                new AdapterResultMapper(this, loadContext, adParams, activeAdapter));

            // Building the chain produces the future that callers receive.
            loadTask = enclosed.build();

        return loadTask;
    }
}
