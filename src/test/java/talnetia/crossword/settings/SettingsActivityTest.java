/*
 * Robolectric tests for the settings screen and for the About, Feedback and drawer screens reached
 * around it. Most tests launch a fresh SettingsActivity through settings(), click its rows and
 * read back the stored preferences, the static MyApp state and the intents Robolectric records as
 * the next started activity. choose() picks an item in the newest list dialog, so it must come
 * right after the click that opened that dialog. Screens.closeAll runs after each test.
 */
package talnetia.crossword.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static talnetia.crossword.Screens.waitUntil;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import consent.ConsentSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.crossword.AppSettings;
import talnetia.crossword.MyApp;
import talnetia.crossword.activities.AboutActivity;
import talnetia.crossword.eng.R;
import talnetia.crossword.main.FeedbackActivity;
import talnetia.crossword.play.PlayActivity;
import talnetia.crossword.start.StartActivity;
import talnetia.crossword.Screens;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }


    private static SettingsActivity settings() {
        return Screens.launch(SettingsActivity.class, null);
    }

    /**
     * Takes whatever dialog ShadowDialog saw last, builds the row view through the list's adapter
     * and clicks it with position and id both equal to item. It then waits for the dialog to
     * close, so it only returns for choosers that dismiss on selection.
     */
    private static AlertDialog choose(int item) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        waitUntil(() -> !dialog.isShowing());
        return dialog;
    }

    @Test
    public void theRowsFlipTheirBoxesAndSaveThem() {
        SettingsActivity activity = settings();
        // Each pair is a clickable row and the checkbox it toggles; index i also lines up with
        // keys and before.
        int[][] rows = {{R.id.btn_keyboard, R.id.cbx_keyboard}, {R.id.btn_fullscreen, R.id.cbx_fullscreen},
                {R.id.btn_sound, R.id.cbx_sound}, {R.id.btn_clear_word, R.id.cbx_clear_word}};
        String[] keys = {"pref_key_keyboard", "pref_key_fullscreen", "KEY_SOUND", "CLR_IND_WD"};
        // Values expected on a fresh install: keyboard and fullscreen on, sound and clear-word
        // off.
        boolean[] before = {true, true, false, false};
        for (int i = 0; i < rows.length; i++) {
            CheckBox box = activity.findViewById(rows[i][1]);
            assertEquals(before[i], box.isChecked());
            activity.findViewById(rows[i][0]).performClick();
            assertEquals(!before[i], box.isChecked());
            // The old value is passed as the default, so this passes only if the key was actually
            // written with the flipped value.
            assertEquals(!before[i], AppSettings.defaultPrefs.getBoolean(keys[i], before[i]));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePlayScreenFollowsTheSettings() throws Exception {
        SettingsActivity activity = settings();
        // Both clicks turn keyboard and fullscreen from on to off before the play screen is
        // opened.
        activity.findViewById(R.id.btn_keyboard).performClick();
        activity.findViewById(R.id.btn_fullscreen).performClick();
        Intent level = new Intent(activity, PlayActivity.class)
                .putExtra("extras_selected_level", "1").putExtra("extras_level_type", "easy");
        PlayActivity play = Screens.launch(PlayActivity.class, level);
        // The checks wait until the play screen has loaded its level, so they see the settings as
        // it applied them.
        waitUntil(() -> play.level != null);
        assertEquals(View.GONE, play.findViewById(R.id.keyboardView).getVisibility());
        // A masked value of 0 means the window was not asked to go fullscreen.
        assertEquals(0, play.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Clicking again turns both back on, so a second play screen must show the keyboard and
        // set FLAG_FULLSCREEN.
        activity.findViewById(R.id.btn_keyboard).performClick();
        activity.findViewById(R.id.btn_fullscreen).performClick();
        PlayActivity again = Screens.launch(PlayActivity.class, level);
        waitUntil(() -> again.level != null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.keyboardView).getVisibility());
        assertTrue((again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void theOrientationChooserSavesAndAppliesIt() throws Exception {
        SettingsActivity activity = settings();
        // Indexed by chooser item: 0 asks for the user's orientation, 1 for portrait and 2 for
        // landscape.
        int[] requested = {ActivityInfo.SCREEN_ORIENTATION_USER, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE};
        String[] titles = activity.getResources().getStringArray(R.array.pref_orientation_titles);
        // The order makes every step change the value and ends on the default 0. For item 2, the
        // stored string is "2", MyApp.orientationMode is 2, the screen requests landscape and the
        // label reads titles[2].
        for (int item : new int[]{1, 2, 0}) {
            activity.findViewById(R.id.btn_orientation).performClick();
            choose(item);
            assertEquals(String.valueOf(item), AppSettings.defaultPrefs.getString("pref_key_orientation", null));
            assertEquals(item, MyApp.orientationMode);
            assertEquals(requested[item], activity.getRequestedOrientation());
            assertEquals(titles[item], activity.currentOrientationText.getText().toString());
        }
        // a restart loads the stored choice
        AppSettings.defaultPrefs.edit().putString("pref_key_orientation", "2").commit();
        // The static is reset and Application.onCreate rerun, so the landscape request on the new
        // screen can only come from the stored "2".
        MyApp.orientationMode = 0;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, settings().getRequestedOrientation());
    }

    @Test
    public void aNewThemeIsSavedAndAppliedToTheScreens() throws Exception {
        SettingsActivity activity = settings();
        // A custom grid colour and image are stored first, so the test can show that changing the
        // theme removes them.
        activity.gridSettings.prefs.edit().putInt("KEY_GRID_BG_COLOR", 5).putString("KEY_GRID_BG_IMAGE", "/x.png").commit();
        activity.findViewById(R.id.btn_theme).performClick();
        assertEquals(5, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        // Item 1 is stored as KEY_THEME 1 and appears as "Dark" on the reopened screen.
        choose(1);
        assertEquals(1, AppSettings.defaultPrefs.getInt("KEY_THEME", 0));
        assertFalse(activity.gridSettings.prefs.contains("KEY_GRID_BG_COLOR"));
        assertFalse(activity.gridSettings.prefs.contains("KEY_GRID_BG_IMAGE"));
        // The screen finishes and starts a new SettingsActivity, which then shows the new theme.
        assertTrue(activity.isFinishing());
        assertEquals(SettingsActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SettingsActivity reopened = settings();
        assertEquals("Dark", ((TextView) reopened.findViewById(R.id.tv_theme)).getText().toString());
        StartActivity home = Screens.launch(StartActivity.class, null);
        // The grid background attribute is resolved on a screen opened after the change and on the
        // old screen; the two must differ.
        TypedValue dark = new TypedValue(), light = new TypedValue();
        home.getTheme().resolveAttribute(R.attr.crossGridBackgroundColor, dark, true);
        activity.getTheme().resolveAttribute(R.attr.crossGridBackgroundColor, light, true);
        assertTrue(dark.data != light.data);
        assertTrue("the top bar takes the theme's colour", barColour(reopened) != barColour(activity));
    }

    /**
     * Reads the background colour of the top back button's parent; it assumes a ColorDrawable and
     * throws ClassCastException on any other background.
     */
    private static int barColour(android.app.Activity screen) {
        return ((ColorDrawable) ((View) screen.findViewById(R.id.btn_top_back).getParent()).getBackground()).getColor();
    }

    @Test
    public void aboutAndTheLinksOpen() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.btn_about).performClick();
        assertEquals(AboutActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Privacy policy and terms each start a view intent carrying a fixed address with its own
        // t parameter.
        activity.findViewById(R.id.btn_privacy_policy).performClick();
        assertEquals("http://app-vendor.example/?t=privacy_policy&g=crossword.rus",
                Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btn_terms_of_use).performClick();
        assertEquals("http://app-vendor.example/?t=terms&g=crossword.rus",
                Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btn_top_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resettingAdConsentAsksAgain() throws Exception {
        SettingsActivity activity = settings();
        // Consent is saved first so the reset has stored state to undo.
        activity.adsConsent.saveConsent(true);
        activity.findViewById(R.id.btn_reset_add_settings).performClick();
        ConsentSdk sdk = ConsentSdk.getInstance();
        // After the reset the stored GDPR value is 0, consent is required again and a consent form
        // dialog is shown.
        assertEquals(0, sdk.prefs.getInt(activity.getString(R.string.gdpr_preference), -1));
        assertTrue(activity.adsConsent.consentRequired);

        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the negative button stores 2, writes KEY_IUAPA as false and clears
        // consentRequired.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> !form.isShowing());
        assertEquals(2, sdk.prefs.getInt(activity.getString(R.string.gdpr_preference), -1));
        assertFalse(activity.adsConsent.settings.prefs.getBoolean("KEY_IUAPA", true));
        assertFalse(activity.adsConsent.consentRequired);
    }

    @Test
    public void aboutShowsItsTextAndVersion() {
        AboutActivity about = Screens.launch(AboutActivity.class, null);
        assertTrue(((TextView) about.findViewById(R.id.text)).getText().toString().startsWith("Crossword"));
        assertTrue(((TextView) about.findViewById(R.id.version)).getText().toString().endsWith("1.0.4"));
        about.findViewById(R.id.btn_top_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackIsSentAndCloses() {
        FeedbackActivity feedback = Screens.launch(FeedbackActivity.class, null);
        View send = feedback.findViewById(R.id.btn_send);
        EditText field = feedback.findViewById(R.id.et_feedback);
        // Send starts disabled and follows the field on every change: text enables it and clearing
        // the text disables it again.
        assertFalse(send.isEnabled());
        field.setText("more levels");
        assertTrue(send.isEnabled());
        field.setText("");
        assertFalse(send.isEnabled());
        field.setText("more levels");
        send.performClick();
        // Sending reports the typed text under "error_reported", shows an "OK" toast and closes
        // the screen.
        assertEquals("more levels", Screens.lastEvent("error_reported"));
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        FeedbackActivity again = Screens.launch(FeedbackActivity.class, null);
        again.findViewById(R.id.btn_top_back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void theDrawerOpensSettingsAndFeedback() {
        // LAST_OPEN_TIME is set to now so the daily reward dialog does not open over the start
        // screen.
        AppSettings.defaultPrefs.edit().putLong("LAST_OPEN_TIME", System.currentTimeMillis()).commit();
        StartActivity home = Screens.launch(StartActivity.class, null);
        // performIdentifierAction runs the menu item's handler as a tap would, without the drawer
        // being opened.
        home.navView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        Intent settings = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        home.navView.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        assertEquals(FeedbackActivity.class.getName(),
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
