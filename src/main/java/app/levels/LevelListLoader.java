/*
 * Builds the summary list for one level type. The repository gives one builder per level, each
 * builder is filled with the progress from its saved file, and the finished entries are then
 * sorted with that type's comparator.
 */
package app.levels;

import app.crossword.DatabaseMigrations;
import app.crossword.LevelRepository;

import talnetia.crossword.core.LevelInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads a category's levels from its assets, with the progress of their saved files, in the
 * category's order.
 */
public final class LevelListLoader implements Callable<List<LevelInfo>> {
    public final String levelType;

    public LevelListLoader(String levelType) {
        this.levelType = levelType;
    }

    @Override
    public List<LevelInfo> call() {
        LinkedHashMap<String, LevelInfo.Builder> builders = LevelRepository.loadLevelInfos(levelType);
        List<LevelInfo> levels = new ArrayList<>();
        for (LevelInfo.Builder builder : builders.values()) {
            // The builder holds the bare file name, so the extension is appended to find the saved
            // file. For example, 2 solved words out of 4 gives a percentage of 50.
            LevelRepository.applyProgress(levelType, builder.getFile() + ".json", builder);
            levels.add(builder.build());
        }
        // The comparator's order replaces the insertion order of the map.
        Collections.sort(levels, new DatabaseMigrations.LevelComparator(levelType));
        return levels;
    }
}
