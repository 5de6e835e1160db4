// Stand-in for a Google Mobile Ads internal class (not served); only the members this project calls.
package app.ads;

public abstract class MessageBase {
    public abstract Object dynamicMethod(int method, MessageBase argument);

    public static void registerDefault(Class type, MessageBase defaultInstance) {
    }
}
