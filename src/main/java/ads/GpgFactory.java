/*
 * Supplies GpgPrefs: each get() builds a new instance from the context that the provider returns
 * at that call.
 */
package ads;

import android.content.Context;

import app.crossword.GpgPrefs;

import javax.inject.Provider;

public final class GpgFactory implements Provider<GpgPrefs> {
    private final Provider<Context> context;

    public GpgFactory(Provider<Context> context) {
        this.context = context;
    }

    @Override
    public GpgPrefs get() {
        return new GpgPrefs(context.get());
    }
}
