package base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import talnetia.crossword.MyApp;

/**
 * Base of the game's screens: applies the theme picked in the settings.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** The theme index (0..4) stored under KEY_THEME in the default preferences. */
    public int themeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must come before super.onCreate, which builds the window from the theme.
        themeId = PreferenceManager.getDefaultSharedPreferences(this).getInt("KEY_THEME", 0);
        // A stored value outside 0..4 falls back to theme 0 in ThemeNames.
        setTheme(ThemeNames.getStyle(themeId));
        super.onCreate(savedInstanceState);
    }

    /**
     * Applies the orientation chosen in the settings: mode 1 locks portrait, mode 2 locks
     * landscape, anything else follows the user.
     */
    public void setupActivity() {
        // Read when called, so call again after the orientation setting changes; modes other than
        // 1 and 2 follow the user.
        int mode = MyApp.orientationMode;
        setRequestedOrientation(mode == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : mode == 2 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_USER);
    }
}
