/*
 * Accepts only levels 0 and 1; every other integer is rejected.
 */
package app.ads;

public final class ValidLevelFilter implements LevelFilter {
    public static final ValidLevelFilter INSTANCE = new ValidLevelFilter();

    @Override
    public final boolean isValidLevel(int i) {
        return i == 0 || i == 1;
    }
}
