package ads;

import android.content.Context;

import app.crossword.GridColors;

import javax.inject.Provider;

/**
 * The first argument is the component's factory number.
 */
public final class ColorsFactory implements Provider<GridColors> {
    private final Provider<Context> context;

    public ColorsFactory(int id, Provider<Context> context) {
        this.context = context;
    }

    @Override
    public GridColors get() {
        return new GridColors(context.get());
    }
}
