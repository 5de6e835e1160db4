/*
 * Supplies the grid colors: each get() builds a new GridColors from the context that the context
 * provider returns at that moment.
 */
package ads;

import android.content.Context;

import app.crossword.GridColors;

import javax.inject.Provider;

public final class ColorsFactory implements Provider<GridColors> {
    private final Provider<Context> context;

    public ColorsFactory(Provider<Context> context) {
        this.context = context;
    }

    @Override
    public GridColors get() {
        return new GridColors(context.get());
    }
}
