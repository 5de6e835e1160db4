/*
 * Supplies a Boolean that is true when the options module holds a value, or when the
 * ENABLED_WITHOUT_OPTIONS flag is on.
 */
package app.ads;

public final class FlagProvider implements Provider2 {
    public final LazyProvider provider;

    public FlagProvider(OptionsModule provider) {
        this.provider = provider;
    }

    @Override
    public final Boolean get() {
        boolean booleanValue;
        OptionsModule optionsModule = (OptionsModule) provider;
        Object value = optionsModule.options().value();
        // Short-circuit evaluation means the flag is read only when the value is null.
        if (value == null && !((Boolean) ads.video.Configuration.INSTANCE.flags.get(Flags.ENABLED_WITHOUT_OPTIONS)).booleanValue()) {
            booleanValue = false;
        } else {
            booleanValue = true;
        }
        return booleanValue;
    }
}
