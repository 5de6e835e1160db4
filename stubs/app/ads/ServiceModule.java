// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class ServiceModule implements LazyProvider {
    public ServiceModule owner = this;
    public SharedService service;

    @Override
    public Object get() {
        return null;
    }
}
