package talnetia.crossword.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static talnetia.crossword.Screens.database;
import static talnetia.crossword.Screens.inDatabase;
import static talnetia.crossword.Screens.waitUntil;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import consent.ConsentSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import app.crossword.AppSettings;
import app.crossword.AppUtils;
import app.crossword.LevelRepository;
import app.levels.LevelListFragment;
import n5.x1_2;
import talnetia.crossword.MyApp;
import talnetia.crossword.core.Level;
import talnetia.crossword.eng.R;
import talnetia.crossword.play.PlayActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static StartActivity start(int categoryIndex) {
        // opened today already, so no daily reward pops up
        AppSettings.defaultPrefs.edit().putLong("LAST_OPEN_TIME", System.currentTimeMillis())
                .putInt("pref_key_category_index", categoryIndex).commit();
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /** The shown category's level list, once its levels are loaded. */
    private static RecyclerView levels(StartActivity activity, String type, int count) throws Exception {
        LevelListFragment[] list = new LevelListFragment[1];
        waitUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LevelListFragment && type.equals(((LevelListFragment) fragment).levelType)
                        && ((LevelListFragment) fragment).recyclerView.getChildCount() == count) {
                    list[0] = (LevelListFragment) fragment;
                }
            }
            return list[0] != null;
        });
        return list[0].recyclerView;
    }

    /** Saves a level the way the play screen does, with the given words solved. */
    private static void save(String type, String file, int... solvedWords) throws Exception {
        Level level = Level.buildLevel(LevelRepository.loadLevelData(file, type), type);
        for (int word : solvedWords) level.words.get(word).makeSolved();
        AppUtils.writeJsonFile(file, type, new ObjectMapper().writeValueAsString(level.toLevelData()));
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void theAppStartsToItsCategoriesAndLevels() throws Exception {
        save("hard", "1", 0, 3);
        StartActivity activity = start(2);

        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.appComponent);
        assertNotNull(MyApp.adManager.spAdManager);
        assertEquals("YOUR_TEST_DEVICE_ID", MobileAds.requestConfiguration.testDeviceIds.get(0));
        assertNotNull(ConsentSdk.getInstance().prefs);
        waitUntil(() -> {
            for (x1_2 event : FirebaseAnalytics.getInstance(app).a.events) {
                if ("select_content".equals(event.name) && "MyApp".equals(event.params.getString("item_name"))) return true;
            }
            return false;
        });

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Easy", tabs.getTabAt(0).getText().toString());
        assertEquals("Letter", tabs.getTabAt(4).getText().toString());
        assertEquals(2, tabs.getSelectedTabPosition());

        RecyclerView list = levels(activity, "hard", 2);
        View first = list.getChildAt(0);
        assertEquals("1 (50%)", text(first, R.id.levelName));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_progress).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.iv_locked).getVisibility());
        View second = list.getChildAt(1);
        assertEquals("2", text(second, R.id.levelName));
        assertEquals(View.GONE, second.findViewById(R.id.tv_progress).getVisibility());
        assertFalse(second.isActivated());
    }

    @Test
    public void tappingAnOpenLevelStartsThePlayScreen() throws Exception {
        StartActivity activity = start(0);
        levels(activity, "easy", 2).getChildAt(1).performClick();

        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("extras_selected_level"));
        assertEquals("easy", intent.getStringExtra("extras_level_type"));
        assertFalse(intent.getBooleanExtra("isSolvedInCloud", true));
    }

    @Test
    public void aLockedLevelIsUnlockedForFiveHints() throws Exception {
        // with every level solved, the list locks its last one
        save("letter", "letter_1", 0, 1);
        save("letter", "letter_2", 0, 1);
        save("letter", "letter_3", 0, 1, 2, 3);
        AppSettings.defaultPrefs.edit().putInt("KEY_HINTS_COUNT", 4).commit();
        StartActivity activity = start(4);
        View locked = levels(activity, "letter", 3).getChildAt(2);
        assertTrue(locked.isActivated());

        locked.performClick();
        assertEquals("This level is locked", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        locked.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Not enough hints", ShadowToast.getTextOfLatestToast());
        assertNull(inDatabase(() -> database().getLevelInfo("letter_letter_3")));

        AppSettings.defaultPrefs.edit().putInt("KEY_HINTS_COUNT", 12).commit();
        locked.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> AppSettings.getHintsCount() == 7);
        assertTrue(inDatabase(() -> database().getLevelInfo("letter_letter_3")).unlocked);
    }

    @Test
    public void theDrawerOpensTheStorePageAndTheGroup() throws Exception {
        StartActivity activity = start(0);
        activity.findViewById(R.id.btn_top_Drawer).performClick();
        // the drawer slides in as the screen is drawn
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        waitUntil(() -> {
            activity.getWindow().getDecorView().draw(canvas);
            return activity.drawerLayout.isDrawerOpen(Gravity.START);
        });

        activity.navView.getMenu().performIdentifierAction(R.id.nav_cross_eng_rus, 0);
        Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.vocabulary.puzzles", store.getDataString());
        activity.navView.getMenu().performIdentifierAction(R.id.nav_social_group, 0);
        assertEquals("https://vk.com/sample_group", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theTopBarFollowsTheHintsCount() throws Exception {
        StartActivity activity = start(0);
        TextView hints = activity.findViewById(R.id.text_top_hint);
        assertEquals(String.valueOf(AppSettings.getHintsCount()), hints.getText().toString());
        activity.settings.addHints(7);
        waitUntil(() -> hints.getText().toString().equals(String.valueOf(AppSettings.getHintsCount())));
        assertEquals("57", hints.getText().toString());
    }
}
