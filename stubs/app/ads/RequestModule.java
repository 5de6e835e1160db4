// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class RequestModule implements LazyProvider {
    public RequestModule parent = this;
    public Object requestState;

    @Override
    public Object get() {
        return null;
    }
}
