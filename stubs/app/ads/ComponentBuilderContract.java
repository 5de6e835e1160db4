// Stand-in for a Google Mobile Ads internal interface (not served); only the members this project calls.
package app.ads;

public interface ComponentBuilderContract {
    ComponentBuilderContract withConfig(AdConfig config);

    ComponentBuilderContract withCallbacks(AdCallbacks callbacks);

    AdComponent build();
}
