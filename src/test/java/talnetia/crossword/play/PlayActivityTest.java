/*
 * Drives PlayActivity under Robolectric the way a player does, and holds helpers that the other
 * play tests import. open starts the screen with a level's extras and waits until the level is
 * loaded and the grid measured. tap and press send touch events at computed points, and solve
 * types a word's missing letters. The controller from the last open is kept in screen so a test
 * can step the activity through its lifecycle. The tests cover the first screen, editing,
 * completion with its score and reward, saving on leave, and reopening a solved level.
 */
package talnetia.crossword.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static talnetia.crossword.Screens.database;
import static talnetia.crossword.Screens.inDatabase;
import static talnetia.crossword.Screens.waitUntil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashSet;
import java.util.Set;

import app.crossword.AppSettings;
import app.crossword.AppUtils;
import app.crossword.LevelRepository;
import talnetia.crossword.core.Cell;
import talnetia.crossword.core.CellType;
import talnetia.crossword.core.Level;
import talnetia.crossword.core.Word;
import talnetia.crossword.eng.R;
import talnetia.crossword.view.GridWordView;
import talnetia.crossword.Screens;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayActivityTest {
    @After
    public void closeScreens() {
        // The screens opened by a test are closed so the next test starts without them.
        Screens.closeAll();
    }

    /**
     * Controller of the activity that open last started. It is static so a test can pause, stop
     * and destroy that activity after open returns.
     */
    static ActivityController<PlayActivity> screen;

    /** Opens a level as the level list does. */
    static PlayActivity open(String type, String file) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("extras_selected_level", file).putExtra("extras_level_type", type)
                .putExtra("isSolvedInCloud", false);
        screen = Screens.start(PlayActivity.class, intent);
        PlayActivity activity = screen.get();
        // A cellSize above zero means the grid has been laid out, so tap can compute cell
        // positions.
        waitUntil(() -> activity.level != null && activity.gridView.cellSize > 0);
        return activity;
    }

    static void tap(GridWordView grid, int row, int column) throws Exception {
        // taps closer than 210 ms zoom in
        Thread.sleep(250);
        // Converts a cell to the view point at its centre from pan, margin, offset and scale. At
        // scale 1 with cellSize 100, marginX 20 and panX 0, column 2 gives x = 20 + 2.5 × 100 =
        // 270; y is worked out the same way from panY and offsetY.
        float size = grid.cellSize * grid.scaleFactor;
        float x = (grid.panX + grid.marginX) * grid.scaleFactor + (column + 0.5f) * size;
        float y = (grid.panY + grid.offsetY) * grid.scaleFactor + (row + 0.5f) * size;
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same time and point make one tap, and the sleep above keeps
        // consecutive taps apart.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Presses a key of the on-screen keyboard through the window, as a finger does. */
    static void press(PlayActivity activity, char letter) {
        // Searches the three key rows for a TextView whose text is exactly the letter and touches
        // the first match.
        for (int row : new int[]{R.id.page_key1, R.id.page_key2, R.id.page_key3}) {
            ViewGroup keys = activity.findViewById(row);
            for (int i = 0; i < keys.getChildCount(); i++) {
                View key = keys.getChildAt(i);
                if (key instanceof TextView && ((TextView) key).getText().toString().equals(String.valueOf(letter))) {
                    int[] at = new int[2];
                    // Window coordinates are used because the events go to the activity, which
                    // passes them to whatever view lies under that point.
                    key.getLocationInWindow(at);
                    float x = at[0] + key.getWidth() / 2f, y = at[1] + key.getHeight() / 2f;
                    long time = SystemClock.uptimeMillis();
                    activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
                    activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
                    return;
                }
            }
        }
        // A letter with no key on the keyboard fails the test at once.
        throw new AssertionError("no key " + letter);
    }

    /** Selects the word and types its missing letters on the on-screen keyboard. */
    static void solve(PlayActivity activity, Word word) {
        activity.gridView.selectWord(word);
        Cell[] cells = word.getCells();
        for (int i = 0; i < cells.length; i++) {
            // Only unsolved cells get a key press, so a letter already fixed by a crossing word is
            // not typed again.
            if (!cells[i].isSolved()) press(activity, word.getAnswer().charAt(i));
        }
    }

    static String text(PlayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aLevelOpensWithItsFirstWordSelected() throws Exception {
        PlayActivity activity = open("easy", "1");
        assertEquals(3, activity.gridView.level.rows);
        Word first = activity.level.wordsCross.get(0);
        assertSame(first, activity.gridView.getCurrentWord());
        assertEquals("Домашнее животное, ловит мышей", text(activity, R.id.questionText));
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.bodyKeyOpenLatter)).getChildCount());
        // The counter shows unsolved words over all words: 4/4 here, and 3/4 once one word is
        // solved.
        assertEquals("4/4", text(activity, R.id.text_top_quest));
        assertEquals(String.valueOf(AppSettings.getHintsCount()), text(activity, R.id.text_top_hint));

        GridWordView grid = activity.gridView;
        Bitmap bitmap = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
        grid.draw(new Canvas(bitmap));
        Set<Integer> colours = new HashSet<>();
        // Samples every fourth pixel along the middle of the first cell row. At least three
        // distinct colours means the background, the cells and the letters were all drawn.
        for (int x = 0; x < bitmap.getWidth(); x += 4) colours.add(bitmap.getPixel(x, (int) (grid.offsetY + grid.cellSize / 2)));
        assertTrue("cells, letters and background are drawn", colours.size() >= 3);
    }

    @Test
    public void cellsKeysAndButtonsEditTheGrid() throws Exception {
        PlayActivity activity = open("easy", "1");
        GridWordView grid = activity.gridView;
        Word kot = activity.level.wordsCross.get(0), kit = activity.level.wordsDown.get(0);
        // the shared first cell switches between across and down
        tap(grid, 0, 0);
        // The first tap on the shared cell selects the down word, and a second tap on it selects
        // the across word.
        assertSame(kit, grid.getCurrentWord());
        tap(grid, 0, 0);
        assertSame(kot, grid.getCurrentWord());
        // Row 2, column 1 lies in another word, and that word's clue is shown.
        tap(grid, 2, 1);
        assertEquals("Таким образом", text(activity, R.id.questionText));

        grid.selectWord(kot);
        press(activity, 'К');
        press(activity, 'У');
        // Two letters leave the third cell blank. Two deletes then remove only the second letter,
        // and the first stays.
        assertEquals("КУ ", kot.getEnteredValue());
        assertEquals(View.GONE, activity.findViewById(R.id.key_big_help).getVisibility());
        activity.keyboardDeleteButtonClicked(null);
        activity.keyboardDeleteButtonClicked(null);
        assertEquals("К  ", kot.getEnteredValue());
        // a hardware keyboard types in the Russian layout when the on-screen one is off
        AppSettings.defaultPrefs.edit().putBoolean("pref_key_keyboard", false).commit();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_J));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_N));
        // Two key-up events finish the word. It becomes solved, the counter drops to 3/4 and the
        // selection moves to another word.
        assertTrue(kot.isSolved());
        assertEquals("3/4", text(activity, R.id.text_top_quest));
        assertNotSame(kot, grid.getCurrentWord());

        Word current = grid.getCurrentWord();
        // Next and previous step through the level's word order, so previous undoes next.
        activity.findViewById(R.id.questionNext).performClick();
        assertSame(activity.level.getNextWord(current), grid.getCurrentWord());
        activity.findViewById(R.id.questionPrevious).performClick();
        assertSame(current, grid.getCurrentWord());

        activity.findViewById(R.id.btnZoomIn).performClick();
        // Each zoom step changes the scale by 0.2: 1 becomes 1.2 and then 1 again.
        assertEquals(1.2f, grid.scaleFactor, 0.01f);
        activity.findViewById(R.id.btnZoomOut).performClick();
        assertEquals(1f, grid.scaleFactor, 0.01f);
    }

    @Test
    public void solvingTheLastWordCompletesTheLevel() throws Exception {
        int[] sounds = {0};
        // Counts every MediaPlayer created, as a measure of sounds played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds[0]++);
        PlayActivity activity = open("easy", "1");
        int hints = AppSettings.getHintsCount();
        Level level = activity.level;
        solve(activity, level.wordsCross.get(0));
        assertEquals(CellType.Solved, level.wordsCross.get(0).getCells()[1].type);
        assertEquals("no sound while it is off", 0, sounds[0]);
        // Sound is turned on only here, so the word solved above made no sound.
        AppSettings.defaultPrefs.edit().putBoolean("KEY_SOUND", true).commit();
        solve(activity, level.wordsDown.get(0));
        assertTrue("a solved word plays its sound", sounds[0] > 0);
        // Solves every remaining word, and the last one completes the level.
        for (Word word : level.words) {
            if (!word.isSolved()) solve(activity, word);
        }

        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        String message = ((TextView) done.findViewById(android.R.id.message)).getText().toString();
        // 100 a word, less a point a second
        long score = 400 - level.seconds;
        // Worked case: four words give 400, so after 7 s of play the message shows Score: 393, and
        // the saved score is that same number.
        assertTrue(message, message.contains("Words: 4") && message.contains("Hints used: 0") && message.contains("Score: " + score));
        // The level's row is written some time after completion, so the test polls until easy_1
        // exists.
        waitUntil(() -> {
            try {
                return inDatabase(() -> database().getLevelInfo("easy_1")) != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(Integer.valueOf((int) score), inDatabase(() -> database().getLevelInfo("easy_1")).getRealScore());
        // Completion also counts one solved level, records the solve time within the last minute
        // and adds three hints.
        assertEquals(1, AppSettings.defaultPrefs.getInt("KEY_SOLVED_COUNT", 0));
        assertTrue(System.currentTimeMillis() - AppSettings.defaultPrefs.getLong("SOLVE_LAST_TIME", 0) < 60000);
        assertEquals(hints + 3, AppSettings.getHintsCount());
        // Dismissing the result dialog finishes the activity.
        done.dismiss();
        waitUntil(activity::isFinishing);
    }

    @Test
    public void leavingSavesTheLevelAndOpeningRestoresIt() throws Exception {
        PlayActivity activity = open("easy", "2");
        Word dom = activity.level.wordsCross.get(0);
        activity.gridView.selectWord(dom);
        press(activity, 'Д');
        press(activity, 'О');
        // Moves the timer's last tick 42 s back, so the play time recorded on leaving includes
        // those 42 s.
        activity.gridView.lastTickSeconds -= 42;
        // Leaving the screen writes easy/2.json, and the test waits for that file before reopening
        // the level.
        screen.pause().stop().destroy();
        waitUntil(() -> {
            try {
                return AppUtils.readTextFile("easy", "2.json") != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        PlayActivity again = open("easy", "2");
        assertEquals("ДО ", again.level.wordsCross.get(0).getEnteredValue());
        assertTrue("42 s of play, and the second the test took", again.level.seconds >= 42 && again.level.seconds <= 44);
    }

    @Test
    public void aSolvedLevelOpensSolvedWithoutKeyboard() throws Exception {
        // Builds quick level 2 from its data, marks it solved and writes its save file, so the
        // activity then opens a finished level.
        Level level = Level.buildLevel(LevelRepository.loadLevelData("2", "quick"), "quick");
        level.makeSolved();
        new PlayActivity.SaveLevelTask(level, "quick").run();

        PlayActivity activity = open("quick", "2");
        assertTrue(activity.level.isSolved);
        // A solved level hides the keyboard, shows 0/4 unsolved and shows its result dialog at
        // once.
        assertEquals(View.GONE, activity.findViewById(R.id.keyboardView).getVisibility());
        assertEquals("0/4", text(activity, R.id.text_top_quest));
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
    }
}
