/*
 * A protocol-buffer builder whose two constructors both start from the default
 * AdRequestConfigMessage instance.
 */
package app.ads;

public final class AdRequestConfig extends ProtoBuilder implements ProtoReadable {

    public AdRequestConfig() {
        super(AdRequestConfigMessage.defaultInstance());
    }

    public AdRequestConfig(int i) {
        super(AdRequestConfigMessage.defaultInstance());
    }
}
