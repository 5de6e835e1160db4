// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class AdapterRegistry {
    public AdapterHandle getAdapter(String name, Object params) throws AdapterException {
        return null;
    }
}
