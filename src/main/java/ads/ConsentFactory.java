/*
 * Supplies the consent manager: each get() builds a new ConsentManager, and the context and
 * settings providers are asked for their values only at that call, not when the factory is made.
 */
package ads;

import android.content.Context;

import analytics.Repository;

import app.crossword.AppSettings;
import app.crossword.ConsentManager;

import javax.inject.Provider;

public final class ConsentFactory implements Provider<ConsentManager> {
    private final Provider<Context> context;
    private final Provider<AppSettings> settings;

    public ConsentFactory(Provider<Context> context, Provider<Repository> repository, Provider<AppSettings> settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public ConsentManager get() {
        return new ConsentManager(context.get(), settings.get());
    }
}
