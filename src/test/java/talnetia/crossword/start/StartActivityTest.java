/*
 * Robolectric tests for the start screen: category tabs, level lists and locking, drawer links,
 * the hint counter, the daily reward dialog, the rate prompt and the settings upgrade steps. Each
 * test seeds preferences, level files or saved progress, then launches StartActivity. start() and
 * startAfter() commit the preferences before the launch, since the screen reads them as it starts.
 * Much of the work finishes after launch, so assertions poll with waitUntil or wait for the level
 * list to fill through levels(). save() writes progress through the play screen's own save task,
 * so the lists read it back as they would after play.
 */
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import consent.ConsentSdk;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.crossword.AppSettings;
import app.crossword.AppUtils;
import app.crossword.LevelRepository;
import app.levels.DailyRewardDialog;
import app.levels.LevelListFragment;
import app.levels.LevelSelection;
import n5.x1_2;
import talnetia.crossword.MyApp;
import talnetia.crossword.core.Level;
import talnetia.crossword.core.LevelInfo;
import talnetia.crossword.eng.R;
import talnetia.crossword.play.PlayActivity;
import talnetia.crossword.Screens;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }


    /**
     * categoryIndex picks the starting tab: in these tests 0 shows the easy list, 1 the classic
     * list and 2 the hard list.
     */
    private static StartActivity start(int categoryIndex) {
        // opened today already, so no daily reward pops up
        AppSettings.defaultPrefs.edit().putLong("LAST_OPEN_TIME", System.currentTimeMillis())
                .putInt("pref_key_category_index", categoryIndex).commit();
        return Screens.launch(StartActivity.class, null);
    }

    /** The shown category's level list, once its levels are loaded. */
    private static RecyclerView levels(StartActivity activity, String type, int count) throws Exception {
        // A lambda can only capture effectively final locals, so the match is written into a
        // one-element array.
        LevelListFragment[] list = new LevelListFragment[1];
        waitUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // A fragment matches only when both its level type and its bound child count
                // agree, so the wait also covers loading and binding.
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
        // The level is built from its stored file data. The chosen words are marked solved, and
        // the save task is run directly on the calling thread, so the progress is stored before
        // the method returns.
        Level level = Level.buildLevel(LevelRepository.loadLevelData(file, type), type);
        for (int word : solvedWords) level.words.get(word).makeSolved();
        new PlayActivity.SaveLevelTask(level, type).run();
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void theAppStartsToItsCategoriesAndLevels() throws Exception {
        // Hard level 1 is saved with words 0 and 3 solved, and the list then shows its name with
        // "(50%)".
        save("hard", "1", 0, 3);
        StartActivity activity = start(2);

        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.appComponent);
        assertNotNull(MyApp.adManager.spAdManager);
        assertEquals("YOUR_TEST_DEVICE_ID", MobileAds.requestConfiguration.testDeviceIds.get(0));
        assertNotNull(ConsentSdk.getInstance().prefs);
        // Start-up also logs a select_content event for MyApp; the test waits until that event has
        // been recorded.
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
        // The selected tab comes from the stored category index 2.
        assertEquals(2, tabs.getSelectedTabPosition());

        RecyclerView list = levels(activity, "hard", 2);
        View first = list.getChildAt(0);
        assertEquals("1 (50%)", text(first, R.id.levelName));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_progress).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.iv_locked).getVisibility());
        View second = list.getChildAt(1);
        assertEquals("2", text(second, R.id.levelName));
        assertEquals(View.GONE, second.findViewById(R.id.tv_progress).getVisibility());
        // An activated item marks a locked level, so level 2 here is open.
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
        // Passing true as the default proves the extra was actually put as false.
        assertFalse(intent.getBooleanExtra("isSolvedInCloud", true));
    }

    @Test
    public void aLockedLevelIsUnlockedForFiveHints() throws Exception {
        // at a fresh start the Normal list opens levels 1 to 4 and locks level 5
        AppSettings.defaultPrefs.edit().putInt("KEY_HINTS_COUNT", 4).commit();
        StartActivity activity = start(1);
        RecyclerView list = levels(activity, "classic", 5);
        assertFalse(list.getChildAt(3).isActivated());
        View locked = list.getChildAt(4);
        assertTrue(locked.isActivated());

        // The first tap on a locked level only shows a toast; the second opens the unlock dialog.
        locked.performClick();
        assertEquals("This level is locked", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        locked.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Not enough hints", ShadowToast.getTextOfLatestToast());
        // Unlocking failed, so no database row exists under the key built from type and number.
        assertNull(inDatabase(() -> database().getLevelInfo("classic_5")));

        AppSettings.defaultPrefs.edit().putInt("KEY_HINTS_COUNT", 12).commit();
        locked.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The unlock takes five hints, from 12 down to 7, and marks the row unlocked.
        waitUntil(() -> AppSettings.getHintsCount() == 7);
        assertTrue(inDatabase(() -> database().getLevelInfo("classic_5")).unlocked);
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

        // The store entry starts an ACTION_VIEW intent for a market page; the group entry opens a
        // web address.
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
        // The top bar updates after a delay, so the test polls before checking; 57 is the starting
        // 50 plus the 7 added.
        assertEquals("57", hints.getText().toString());
    }

    private static DailyRewardDialog rewardDialog(StartActivity activity) throws Exception {
        waitUntil(() -> activity.rewardDialog != null && activity.rewardDialog.getView() != null);
        return activity.rewardDialog;
    }

    private static StartActivity startAfter(long lastOpen, int rewardCounter) {
        // the earlier open, read one second after the start
        AppSettings.defaultPrefs.edit().putInt("DAILY_REWARD_COUNTER", rewardCounter).putLong("LAST_OPEN_TIME", lastOpen)
                .putInt("pref_key_category_index", 0).commit();
        return Screens.launch(StartActivity.class, null);
    }

    @Test
    public void theListOpensSolvedLevelsAndFourUnsolvedOnes() {
        List<LevelInfo> list = new ArrayList<>();
        // Seven levels, of which only 1 and 6 have progress 100.
        for (int i = 1; i <= 7; i++) list.add(new LevelInfo("", String.valueOf(i), i == 1 || i == 6 ? 100 : 0, 4, 0, null));
        LevelSelection selection = new LevelSelection(list, false);
        // the list scrolls to level 2; levels 1 to 5 are open
        assertEquals(1, selection.firstLockedIndex);
        // The first unsolved level is at index 1. Levels 1 to 5 are open: solved level 1 plus the
        // four unsolved levels 2 to 5, and solved level 6 adds nothing.
        assertEquals(5, selection.visibleCount);

        for (int i = 0; i < list.size(); i++) list.set(i, new LevelInfo("", String.valueOf(i + 1), 100, 4, 0, null));
        // with every level solved, none is locked
        assertEquals(list.size(), new LevelSelection(list, false).visibleCount);
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void theRewardBoxShowsOnALowDensityScreen() throws Exception {
        StartActivity activity = start(0);
        activity.findViewById(R.id.ll_top_hint).performClick();
        View box = rewardDialog(activity).getView().findViewById(R.id.container);
        // 80% of the screen, below the 400 dp cap
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8), box.getLayoutParams().width);
    }

    @Test
    public void theDayAfterTheLastOpenTheDailyRewardIsGiven() throws Exception {
        long now = System.currentTimeMillis();
        // Last opened yesterday with counter 3, so reward day 3 is given, the counter moves to 4
        // and LAST_OPEN_TIME is brought up to now.
        StartActivity activity = startAfter(now - TimeUnit.DAYS.toMillis(1), 3);
        DailyRewardDialog dialog = rewardDialog(activity);
        assertEquals(3, dialog.rewardDay);
        View view = dialog.getView();
        assertEquals("Your reward for day 3", text(view, R.id.tv_today_reward));
        LinearLayout root = view.findViewById(R.id.root);
        // the stars may come before the test sees the dialog, so the layout's own children are counted
        int children = ((ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_daily_reward, null)
                .findViewById(R.id.root)).getChildCount();
        // three hints a day, and one star for each day
        waitUntil(() -> AppSettings.getHintsCount() == 59 && root.getChildCount() == children + 3);
        assertEquals("59", ((TextView) activity.findViewById(R.id.text_top_hint)).getText().toString());
        // the box sits in the middle of the full-screen window
        View box = view.findViewById(R.id.container), window = dialog.getDialog().getWindow().getDecorView();
        int[] at = new int[2];
        box.getLocationInWindow(at);
        // A 2-pixel tolerance covers rounding in the centring.
        assertEquals(window.getWidth() / 2, at[0] + box.getWidth() / 2, 2);
        assertEquals(window.getHeight() / 2, at[1] + box.getHeight() / 2, 2);
        assertEquals(4, AppSettings.defaultPrefs.getInt("DAILY_REWARD_COUNTER", 0));
        assertTrue(AppSettings.defaultPrefs.getLong("LAST_OPEN_TIME", 0) >= now);
        view.findViewById(R.id.btn_close).performClick();
        // After closing, the fragment's dialog reference becomes null.
        waitUntil(() -> dialog.getDialog() == null);

        // the same day nothing more, the next day the fourth reward
        StartActivity again = start(0);
        // The reward check runs one second after start, so the sleep outlasts it before the null
        // check.
        Thread.sleep(1500);
        waitUntil(() -> true);
        assertNull(again.rewardDialog);
        assertEquals(4, rewardDialog(startAfter(now - TimeUnit.DAYS.toMillis(1), 4)).rewardDay);
    }

    @Test
    public void theRewardDayStartsOverAfterDayFiveOrAMissedDay() throws Exception {
        long now = System.currentTimeMillis();
        // A counter past day 5 starts over at day 1, as does a gap of two days; after that reward
        // the stored counter is 2.
        assertEquals(1, rewardDialog(startAfter(now - TimeUnit.DAYS.toMillis(1), 6)).rewardDay);
        assertEquals(1, rewardDialog(startAfter(now - TimeUnit.DAYS.toMillis(2), 4)).rewardDay);
        assertEquals(2, AppSettings.defaultPrefs.getInt("DAILY_REWARD_COUNTER", 0));
    }

    @Test
    public void theRewardsOverviewMarksTheDaysAndRewardsOneShare() throws Exception {
        // With LAST_OPEN_TIME set to now, nothing pops up on launch; tapping the hint counter
        // opens the rewards overview instead.
        AppSettings.defaultPrefs.edit().putInt("DAILY_REWARD_COUNTER", 3).commit();
        StartActivity activity = start(0);
        activity.findViewById(R.id.ll_top_hint).performClick();
        View view = rewardDialog(activity).getView();
        assertEquals("Rewards", text(view, R.id.title));
        assertEquals(View.GONE, view.findViewById(R.id.tv_today_reward).getVisibility());
        LinearLayout days = view.findViewById(R.id.buttonPanel);
        // With counter 3, the second day button is marked and the third is not.
        assertTrue(days.getChildAt(1).isActivated());
        assertFalse(days.getChildAt(2).isActivated());

        View share = view.findViewById(R.id.btn_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        share.performClick();
        // Two taps give only one share reward: 50 + 5 = 55.
        assertEquals(55, AppSettings.getHintsCount());
        assertEquals("You earned hints!", ShadowToast.getTextOfLatestToast());
        view.findViewById(R.id.root).performClick();
        waitUntil(() -> activity.rewardDialog.getDialog() == null);

        // Clearing the field makes rewardDialog() wait for the new dialog instead of returning the
        // closed one; share is then hidden because it was already used.
        activity.rewardDialog = null;
        activity.findViewById(R.id.ll_top_hint).performClick();
        assertEquals(View.GONE, rewardDialog(activity).getView().findViewById(R.id.btn_share).getVisibility());
    }

    @Test
    public void theRatePromptShowsOnceAfterTenSolvedLevels() throws Exception {
        // Nine solves with a recent solve shows nothing; ten solves with the last one two minutes
        // old also shows nothing.
        long now = System.currentTimeMillis();
        AppSettings.defaultPrefs.edit().putInt("KEY_SOLVED_COUNT", 9).putLong("SOLVE_LAST_TIME", now).commit();
        start(0);
        assertNull(ShadowDialog.getLatestDialog());
        AppSettings.defaultPrefs.edit().putInt("KEY_SOLVED_COUNT", 10)
                .putLong("SOLVE_LAST_TIME", now - TimeUnit.MINUTES.toMillis(2)).commit();
        start(0);
        assertNull(ShadowDialog.getLatestDialog());

        AppSettings.defaultPrefs.edit().putLong("SOLVE_LAST_TIME", now).commit();
        // Ten solves with the last one just now shows the prompt. Accepting it opens the app's
        // store page.
        StartActivity activity = start(0);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !prompt.isShowing());
        assertEquals("market://details?id=talnetia.crossword.eng",
                Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        // The shadow's record is cleared so a new dialog would be noticed; the next start shows
        // none, so the prompt appears only once.
        ShadowDialog.reset();
        start(0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUpgradeRunsTheSettingsStepsFromItsVersion() throws Exception {
        JSONArray down = new JSONArray();
        // Ten entries, so that index 5 exists for the upgrade to rewrite.
        for (int i = 0; i < 10; i++) down.put(new JSONObject().put("desc", "clue"));
        // writeJsonFile takes name then type, while readTextFile takes type then the file name
        // with ".json".
        AppUtils.writeJsonFile("6", "classic", new JSONObject().put("words_ver", down).toString());
        AppUtils.writeJsonFile("43", "classic", "{}");
        AppUtils.writeJsonFile("51", "classic", "{}");
        // The stored version 10 makes every step run: file 6 is patched, files 43 and 51 are
        // deleted, pref_night is removed and KEY_FIRST_PLAY is cleared.
        AppSettings.defaultPrefs.edit().putInt("prefs_key_version", 10).putBoolean("KEY_FIRST_PLAY", true)
                .putBoolean("pref_night", true).commit();
        start(0);
        waitUntil(() -> AppSettings.defaultPrefs.getInt("prefs_key_version", 0) == 44
                && !AppSettings.defaultPrefs.getBoolean("KEY_FIRST_PLAY", true));
        JSONObject patched = new JSONObject(AppUtils.readTextFile("classic", "6.json"));
        // readTextFile returning null below means the upgrade deleted the file.
        assertEquals("\"Windows\" - это операционная ...", patched.getJSONArray("words_ver").getJSONObject(5).getString("desc"));
        assertNull(AppUtils.readTextFile("classic", "43.json"));
        assertNull(AppUtils.readTextFile("classic", "51.json"));
        assertFalse(AppSettings.defaultPrefs.contains("pref_night"));
        assertFalse(AppSettings.defaultPrefs.getBoolean("KEY_FIRST_PLAY", true));

        // from version 34 only the last step runs; a stored 0 keeps the first-play flag
        AppUtils.writeJsonFile("43", "classic", "{}");
        AppSettings.defaultPrefs.edit().putInt("prefs_key_version", 34).putBoolean("pref_night", true).commit();
        start(0);
        waitUntil(() -> AppSettings.defaultPrefs.getInt("prefs_key_version", 0) == 44);
        assertFalse(AppSettings.defaultPrefs.contains("pref_night"));
        // Starting from version 34 the night key is still removed, but file 43 survives.
        assertEquals("{}", AppUtils.readTextFile("classic", "43.json"));
        AppSettings.defaultPrefs.edit().putInt("prefs_key_version", 0).putBoolean("KEY_FIRST_PLAY", true).commit();
        start(0);
        waitUntil(() -> AppSettings.defaultPrefs.getInt("prefs_key_version", 0) == 44);
        // A stored 0 deletes file 43 but keeps the first-play flag.
        assertNull(AppUtils.readTextFile("classic", "43.json"));
        assertTrue(AppSettings.defaultPrefs.getBoolean("KEY_FIRST_PLAY", false));
    }

    @Test
    public void aFreshInstallOnlyStampsTheSettingsVersion() throws Exception {
        // With no stored version, the start only writes 44: pref_night and file 43 both survive.
        // An absent version therefore differs from a stored 0.
        AppUtils.writeJsonFile("43", "classic", "{}");
        AppSettings.defaultPrefs.edit().putBoolean("pref_night", true).commit();
        start(0);
        waitUntil(() -> AppSettings.defaultPrefs.getInt("prefs_key_version", 0) == 44);
        assertTrue(AppSettings.defaultPrefs.contains("pref_night"));
        assertEquals("{}", AppUtils.readTextFile("classic", "43.json"));
    }
}
