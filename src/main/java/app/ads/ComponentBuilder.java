/*
 * Collects config and callbacks through chained setters, then assembles an AdComponent from the
 * container, fresh module instances and the collected values.
 */
package app.ads;

public final class ComponentBuilder implements ComponentBuilderContract {
    public final ComponentContainer container;
    public AdConfig config;
    public AdCallbacks callbacks;
    public AdSettings adSettings;
    public AdLifecycle lifecycle;

    public ComponentBuilder(ComponentContainer container) {
        this.container = container;
    }

    @Override
    public final ComponentBuilderContract withConfig(AdConfig config) {
        this.config = config;
        // Returning this lets calls chain, as in withConfig(c).withCallbacks(cb).build().
        return this;
    }

    @Override
    public final ComponentBuilderContract withCallbacks(AdCallbacks callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    @Override
    public final AdComponent build() {
        // Only adSettings and lifecycle are checked here; config and callbacks go to AdComponent
        // as they stand, null if never set.
        util.Checks.requireBuilderValue(AdSettings.class, adSettings);
        util.Checks.requireBuilderValue(AdLifecycle.class, lifecycle);
        return new AdComponent(this.container, new modules.DefaultModule(), new compat.CompatModule(), new modules.DefaultModule(), new SupportModule(), this.adSettings, this.lifecycle, new ExtraModule(), this.config,
                this.callbacks);
    }
}
