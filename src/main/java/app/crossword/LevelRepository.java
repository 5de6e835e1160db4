/*
 * Loads level lists and level contents, preferring the player's saved JSON over the bundled
 * assets. loadLevelInfos lists an asset folder and turns each file into a LevelInfo.Builder
 * through parseLevelInfo, and applyProgress then fills the progress fields from the saved file.
 * loadLevelData and deleteLevelFile hold the same class lock, so a read never overlaps a delete.
 * appContext must be set before the asset methods run.
 */
package app.crossword;

import android.content.Context;
import android.text.TextUtils;

import talnetia.crossword.core.LevelData;
import talnetia.crossword.core.LevelInfo;

import java.io.IOException;
import java.util.LinkedHashMap;

import util.PathUtils;

import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

import org.json.JSONObject;

public final class LevelRepository {
    public static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Keyed by file name without .json, in listing order; an IOException ends the loop and returns
     * the entries collected so far.
     */
    public static LinkedHashMap loadLevelInfos(String level) {
        String folder = PathUtils.join("levels_", level);
        LinkedHashMap levels = new LinkedHashMap();
        String[] files;
        try {
            files = appContext.getAssets().list(folder);

            for (String file : files) {
                LevelInfo.Builder level_builder = LevelRepository.parseLevelInfo(AppUtils.readAsset(String.format("%s/%s", folder, file)), file);

                levels.put(level_builder.getFile(), level_builder);
            }
        } catch (IOException e) {
        }
        return levels;
    }

    /**
     * Returns null when neither the saved file nor the asset yields text.
     */
    public static LevelData loadLevelData(String file, String level) throws IOException {
        synchronized (LevelRepository.class) {
            String fileName = file + ".json";
            String data = AppUtils.readTextFile(level, fileName);
            // create level from assets if it does not exists
            if (TextUtils.isEmpty(data)) {
                data = AppUtils.readAsset(String.format("levels_%s/%s", level, fileName));
            }
            LevelData level_data = null;
            if (data != null) {
                try {
                    level_data = new ObjectMapper().readValue(data, LevelData.class);
                } catch (Exception ignored) {
                    // a saved file that can't be read gives way to the bundled level
                    String asset = AppUtils.readAsset(String.format("levels_%s/%s", level, fileName));
                    // If the asset also fails to parse, that exception leaves the method.
                    if (asset != null) level_data = new ObjectMapper().readValue(asset, LevelData.class);
                }
            }
            if (level_data == null)
                return level_data;
            // The level keeps the name it was requested by, whatever the JSON holds.
            level_data.file = file;

            return level_data;
        }
    }

    public static LevelInfo.Builder parseLevelInfo(String data, String file) {
        JSONObject json;
        LevelInfo.Builder item = new LevelInfo.Builder();
        try {
            // For "6.json", both name and file become "6"; a name without .json makes substring
            // throw, which is logged and leaves the builder unnamed.
            String filename = file.substring(0, file.indexOf(".json"));
            item.setName(filename);
            item.setFile(filename);
            json = new JSONObject(data);
            // A name in the JSON replaces the file-derived one; JSON that fails to parse keeps the
            // file name.
            item.setName(json.optString("name", filename));
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }
        return item;
    }

    public static void applyProgress(String categoryId, String file, LevelInfo.Builder level_builder) {
        try {
            String data = AppUtils.readTextFile(categoryId, file);
            if (!TextUtils.isEmpty(data)) {
                JSONObject json = new JSONObject(data);
                int percentage = json.optInt("percentage", 0);
                int solvedCount = json.optInt("solvedCount");
                int words = json.getJSONArray("words_hor").length() + json.getJSONArray("words_ver").length();
                // When only solvedCount is stored, the percentage is derived: 7 solved of 30 words
                // gives 700 / 30 = 23 by integer division, and zero words throws, which is
                // swallowed and leaves the builder unchanged.
                if (percentage == 0 && solvedCount > 0)
                    percentage = Math.round((solvedCount * 100) / words);
                level_builder.setPercentage(percentage);
                level_builder.setTotalWords(words);
                level_builder.setSolvedWords(solvedCount);
            }
        } catch (Exception ignored) {

        }
    }


    public static void deleteLevelFile(String levelName, String categoryId) {
        synchronized (LevelRepository.class) {
            try {
                AppUtils.deleteLevelJson(levelName, categoryId);
            } catch (Exception e) {
                Timber.e(e, "deleteFile");
            }
        }
    }
}
