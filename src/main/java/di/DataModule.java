package di;

/**
 * Optional module of the component: build() makes one when none is given. It holds no state,
 * since the factories do the providing.
 */
public final class DataModule {
}
