/*
 * Migration that deletes the saved copies of classic levels 50, 51 and 52, one call each.
 */
package app.crossword;

public final class ClearLevels50To52Task implements Migration {
    @Override
    public final void run() {
        LevelRepository.deleteLevelFile("50", "classic");
        LevelRepository.deleteLevelFile("51", "classic");
        LevelRepository.deleteLevelFile("52", "classic");
    }
}
