// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class AdLoadContext {
    public AdLoadContext state = this;
    public Object requestInfo;
}
