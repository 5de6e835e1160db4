/*
 * Wraps a Level, cast without a check to the caller's type T.
 */
package app.crossword;

import talnetia.crossword.core.Level;

public final class LevelHolder<T> {
    public final T level;

    public LevelHolder(Level level) {
        this.level = (T) level;
    }
}
