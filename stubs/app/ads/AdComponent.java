// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class AdComponent {
    public AdComponent(ComponentContainer container, modules.DefaultModule first, compat.CompatModule compat, modules.DefaultModule second, SupportModule support, AdSettings settings, AdLifecycle lifecycle, ExtraModule extra, AdConfig config, AdCallbacks callbacks) {
    }
}
