// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class OptionsModule implements LazyProvider {
    @Override
    public Object get() {
        return null;
    }

    public OptionsModule options() {
        return this;
    }

    public Object value() {
        return null;
    }
}
