/*
 * Migration that deletes the saved copy of classic level 43.
 */
package app.crossword;

public final class ClearLevel43Task implements Migration {
    @Override
    public final void run() {
        LevelRepository.deleteLevelFile("43", "classic");
    }
}
