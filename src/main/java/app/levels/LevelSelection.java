package app.levels;

import talnetia.crossword.core.LevelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Derives from the level list which levels to show, how many are visible, and the index of the
 * first unsolved level, where the list scrolls, or -1 if none.
 */
public final class LevelSelection {
    public final int firstLockedIndex;
    public final List<LevelInfo> levels;
    public final int visibleCount;

    public LevelSelection(List<LevelInfo> list, Boolean hideSolved) {
        int lockedCount = 0;
        int visible = 0;
        int firstLocked = -1;
        for (int index = 0; index < list.size(); index++) {
            LevelInfo levelInfo = list.get(index);
            // Counting runs only in normal mode; in unsolved-only mode the list is filtered later
            // and visibleCount is fixed at 4.
            if (!hideSolved.booleanValue()) {
                // A solved level stays open while fewer than 4 unsolved ones are counted; the first
                // unsolved level opens every level up to it and up to 3 more unsolved ones follow.
                if (levelInfo.percentage >= 100 || levelInfo.isSolvedInCloud()) {
                    if (lockedCount < 4) {
                        visible++;
                    }
                } else if (firstLocked == -1) {
                    visible = index + 1;
                    lockedCount++;
                    firstLocked = index;
                } else if (lockedCount < 4) {
                    lockedCount++;
                    visible++;
                }
            }
        }
        // Unsolved-only mode keeps levels under 100% that are not solved in the cloud.
        if (hideSolved.booleanValue()) {
            ArrayList<LevelInfo> arrayList = new ArrayList<>();
            for (LevelInfo levelInfo : list) {
                if (levelInfo.percentage < 100 && !levelInfo.isSolvedInCloud()) {
                    arrayList.add(levelInfo);
                }
            }
            this.levels = arrayList;
            this.visibleCount = 4;
        } else {
            this.levels = list;
            this.visibleCount = visible;
        }
        this.firstLockedIndex = firstLocked;
    }
}
