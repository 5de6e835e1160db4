/*
 * Migration that edits the player's saved copies of two levels in place: four clue texts in
 * classic level 6 and one x coordinate in the figure level owl.
 */
package app.crossword;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LevelDataPatcher implements Migration {
    @Override
    public final void run() {
        // One try covers both files, so a failure on level 6, such as a short words_ver array,
        // also skips the owl patch.
        try {
            String data = AppUtils.readTextFile("classic", "6.json");
            // Only a saved copy is patched; with no saved text, LevelRepository later loads the
            // bundled asset.
            if (!TextUtils.isEmpty(data)) {
                JSONObject json = new JSONObject(data);

                JSONArray alters = json.getJSONArray("words_ver");
                ((JSONObject) alters.get(3)).put("desc", "\"Отправь дурака за ... - он клейкую ленту и принесет\" (шотландская шутка)");
                ((JSONObject) alters.get(5)).put("desc", "\"Windows\" - это операционная ...");
                ((JSONObject) alters.get(6)).put("desc", "В средние века получила широкое распространение рыцарская геральдика, т.к. опущенное ... не позволяло опознать рыцаря");
                ((JSONObject) alters.get(9)).put("desc", "Бедный квартал на задворках мегаполиса (разг.)");
                // writeJsonFile takes the name first and the category second, the reverse of
                // readTextFile, and the name has no .json suffix.
                AppUtils.writeJsonFile("6", "classic", json.toString());
            }
            data = AppUtils.readTextFile("figure", "owl.json");
            if (!TextUtils.isEmpty(data)) {
                JSONObject json = new JSONObject(data);
                JSONArray alters = json.getJSONArray("words_ver");
                ((JSONObject) alters.get(25)).put("x", 1);
                AppUtils.writeJsonFile("owl", "figure", json.toString());
            }
        } catch (Throwable ignored) {
        }
    }
}
