package ads;

import android.content.Context;

import app.crossword.GpgPrefs;

import javax.inject.Provider;

/**
 * The first argument is the component's factory number.
 */
public final class GpgFactory implements Provider<GpgPrefs> {
    private final Provider<Context> context;

    public GpgFactory(int id, Provider<Context> context) {
        this.context = context;
    }

    @Override
    public GpgPrefs get() {
        return new GpgPrefs(context.get());
    }
}
