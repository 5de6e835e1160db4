// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public class MessageBuilder {
    public Object instance;

    public void prepareWrite() {
    }
}
