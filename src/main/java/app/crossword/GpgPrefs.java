/*
 * Opens the private gpg preferences file and keeps no reference to it.
 */
package app.crossword;

import android.content.Context;

public final class GpgPrefs {

    public GpgPrefs(Context context) {
        context.getSharedPreferences("gpg", Context.MODE_PRIVATE);
    }
}
