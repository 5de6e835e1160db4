// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

import java.util.List;

public class StepChain {
    public StepTracker tracker;
    public LoadStep step;
    public String stepLabel;
    public LoadStepFlags flags;
    public List dependencies;
    public AdFuture future;

    public StepChain(StepTracker tracker, LoadStep step, LoadStepFlags flags, List dependencies, AdFuture future) {
    }

    public StepChain(StepTracker tracker, LoadStep step, String stepLabel, LoadStepFlags flags, List dependencies, AdFuture future) {
    }

    public StepChain withStep(LoadStep step) {
        return this;
    }

    public StepChain then(AdapterResultMapper mapper) {
        return this;
    }

    public AdFuture build() {
        return null;
    }
}
