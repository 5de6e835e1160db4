/*
 * Marks each level whose database row is flagged unlocked, then pairs the list with the current
 * hide-solved preference.
 */
package app.levels;

import io.reactivex.functions.Function;

import talnetia.crossword.core.Level;
import talnetia.crossword.core.LevelInfo;
import talnetia.crossword.db.DbLevel;

import java.util.List;

/**
 * Marks the levels unlocked in the database, then picks what the list shows.
 */
public final class LevelSelectionMapper implements Function<List<LevelInfo>, LevelSelection> {
    public final LevelListFragment fragment;
    public final String levelType;

    public LevelSelectionMapper(LevelListFragment fragment, String levelType) {
        this.fragment = fragment;
        this.levelType = levelType;
    }

    @Override
    public LevelSelection apply(List<LevelInfo> levels) {
        for (LevelInfo levelInfo : levels) {
            // Rows are keyed by the level's full name, built from the type and the file. A level
            // with no row keeps its flag, because this loop only ever sets the flag to true.
            DbLevel dbLevel = fragment.database.getLevelInfo(Level.getFullName(levelType, levelInfo.file));
            if (dbLevel != null && dbLevel.unlocked) {
                levelInfo.setUnlocked(true);
            }
        }
        return new LevelSelection(levels, fragment.preferences.hideSolvedObservable.getValue());
    }
}
