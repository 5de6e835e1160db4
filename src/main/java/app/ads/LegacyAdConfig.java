/*
 * An AdConfigBase subclass whose only constructor passes 0 to the base constructor.
 */
package app.ads;

public class LegacyAdConfig extends AdConfigBase {

    public LegacyAdConfig() {
        super(0);
    }

}
