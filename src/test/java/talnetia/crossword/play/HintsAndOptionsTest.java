/*
 * Drives the play screen's hints dialog, options dialog, error report dialog and clue list under
 * Robolectric. Each test checks the screen's state along with what reaches shared preferences, the
 * event hub and started intents. Levels are opened with PlayActivityTest.open, and its press and
 * tap helpers type letters and touch cells. shown and gone poll through Screens.waitUntil until a
 * fragment has a view or a dialog has closed. The hint count lives in the default preferences
 * under KEY_HINTS_COUNT, so tests set it directly with hints() before acting.
 */
package talnetia.crossword.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static talnetia.crossword.Screens.lastEvent;
import static talnetia.crossword.Screens.waitUntil;
import static talnetia.crossword.play.PlayActivityTest.open;
import static talnetia.crossword.play.PlayActivityTest.press;
import static talnetia.crossword.play.PlayActivityTest.tap;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.crossword.AppSettings;
import app.crossword.AppUtils;
import talnetia.crossword.activities.QuestionsActivity;
import talnetia.crossword.core.Word;
import talnetia.crossword.eng.R;
import talnetia.crossword.fragments.HintsFragment;
import talnetia.crossword.fragments.OptionsDialog;
import talnetia.crossword.fragments.ReportErrorDialog;
import talnetia.crossword.settings.SettingsActivity;
import talnetia.crossword.Screens;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HintsAndOptionsTest {
    @After
    public void closeScreens() {
        // The screens opened by a test are closed so the next test starts without them.
        Screens.closeAll();
    }


    private static void hints(int count) {
        // commit writes synchronously, unlike apply, so AppSettings.getHintsCount sees the new
        // count on the very next line.
        AppSettings.defaultPrefs.edit().putInt("KEY_HINTS_COUNT", count).commit();
    }

    /**
     * Polls the fragment manager until a fragment of the given type has a view, then returns it.
     * The one-element array carries the match out of the lambda, because a lambda can only capture
     * effectively final locals.
     */
    private static <T extends Fragment> T shown(PlayActivity activity, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        waitUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) found[0] = fragment;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static boolean gone(DialogFragment dialog) throws Exception {
        // Gives waitUntil one turn with a condition that is already true, then reports the dialog
        // closed if it has no dialog or one that is not showing.
        waitUntil(() -> true);
        return dialog.getDialog() == null || !dialog.getDialog().isShowing();
    }

    private static HintsFragment hintsDialog(PlayActivity activity) throws Exception {
        // With zero hints the top hint button opens the dialog instead of revealing a letter.
        // Callers that need hints inside the dialog set the count again after it is shown.
        hints(0);
        activity.findViewById(R.id.ll_top_hint).performClick();
        return shown(activity, HintsFragment.class);
    }

    private static OptionsDialog options(PlayActivity activity) throws Exception {
        // Opening the options dialog goes through the keyboard's hide button handler.
        activity.keyboardHideButtonClicked(null);
        return shown(activity, OptionsDialog.class);
    }

    @Test
    public void theHintButtonOpensALetterOrTheHintsDialog() throws Exception {
        // With hints in stock the top button reveals the current word's first letter, makes it
        // unclearable and costs one hint, so 10 becomes 9.
        hints(10);
        PlayActivity activity = open("easy", "1");
        Word kot = activity.gridView.getCurrentWord();
        activity.findViewById(R.id.ll_top_hint).performClick();
        assertEquals("К", kot.getCells()[0].getLetter());
        assertTrue(kot.getCells()[0].isUnclearable());
        assertEquals(9, AppSettings.getHintsCount());
        assertEquals("9", PlayActivityTest.text(activity, R.id.text_top_hint));

        // With no active cell there is nothing to reveal: a toast appears and the count stays at
        // 9.
        activity.gridView.activeCell = null;
        activity.findViewById(R.id.ll_top_hint).performClick();
        assertEquals("Select a word first", ShadowToast.getTextOfLatestToast());
        assertEquals(9, AppSettings.getHintsCount());

        // Selecting the word again restores an active cell, so hintsDialog can open the dialog
        // with zero hints.
        activity.gridView.selectWord(kot);
        assertNotNull(hintsDialog(activity));
    }

    @Test
    public void theHintsDialogSpendsHintsOrEarnsThem() throws Exception {
        PlayActivity activity = open("easy", "1");
        Word kot = activity.gridView.getCurrentWord();
        HintsFragment dialog = hintsDialog(activity);
        // The count is raised only after the dialog is open, because opening it needed zero hints.
        hints(10);
        dialog.getView().findViewById(R.id.btn_hint_open_letter).performClick();
        assertEquals(9, AppSettings.getHintsCount());
        // Empty cells show as spaces, so one revealed letter of a three-letter word is followed by
        // two blanks.
        assertEquals("К  ", kot.getEnteredValue());
        assertTrue(gone(dialog));

        dialog = hintsDialog(activity);
        hints(10);
        // Opening the whole word costs three hints here, 10 down to 7, even though one letter was
        // already open.
        dialog.getView().findViewById(R.id.btn_hint_open_word).performClick();
        assertTrue(kot.isSolved());
        assertEquals(7, AppSettings.getHintsCount());

        // too few hints: the count shakes and nothing is opened
        Word next = activity.gridView.getCurrentWord();
        // With 2 hints, opening a word that costs 3 is refused: a toast, an animation on the
        // total, and the word stays unsolved.
        dialog = hintsDialog(activity);
        hints(2);
        dialog.getView().findViewById(R.id.btn_hint_open_word).performClick();
        assertEquals("Not enough hints", ShadowToast.getTextOfLatestToast());
        assertNotNull(dialog.hintsTotalView.getAnimation());
        assertFalse(next.isSolved());
        // With zero hints, opening a letter leaves the count at 0.
        hints(0);
        dialog.getView().findViewById(R.id.btn_hint_open_letter).performClick();
        assertEquals(0, AppSettings.getHintsCount());

        // the video: the rewarded ad stand-in grants its reward at once
        dialog.getView().findViewById(R.id.btn_hint_see_video).performClick();
        // The video grants five hints, taking the count from 0 to 5.
        assertEquals(5, AppSettings.getHintsCount());
        assertEquals("You earned hints!", ShadowToast.getTextOfLatestToast());

        // asking a friend shares the clue and the letters so far
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Registers one activity for plain-text ACTION_SEND, so Robolectric's package manager
        // resolves the share intent to a target.
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new android.content.pm.ActivityInfo();
        sharer.activityInfo.packageName = "com.example.share";
        sharer.activityInfo.name = "Share";
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, sharer);
        dialog.getView().findViewById(R.id.btn_ask_friend).performClick();
        // The share is wrapped in a chooser, and the ACTION_SEND it offers sits in the chooser's
        // EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        // Unknown letters are sent as asterisks, so the entered value is matched with its spaces
        // replaced by '*'.
        assertTrue(text, text.contains(next.getInfo()) && text.contains(next.getEnteredValue().replace(' ', '*')));
        assertTrue(gone(dialog));

        // within a minute of the video its button waits
        dialog = hintsDialog(activity);
        // The video was watched seconds ago, so the wait pane shows and the video button is marked
        // selected.
        assertEquals(View.VISIBLE, dialog.waitPane.getVisibility());
        assertTrue(dialog.seeVideoButton.isSelected());
        // Cancel closes the dialog without spending or earning hints in this flow.
        dialog.getView().findViewById(R.id.btn_hint_cancel).performClick();
        assertTrue(gone(dialog));
    }

    @Test
    public void theOptionSwitchesAreSavedAndUsed() throws Exception {
        PlayActivity activity = open("easy", "1");
        OptionsDialog dialog = options(activity);
        View view = dialog.getView();
        // Each pair holds the clickable row and its switch, and keys lists the preference each
        // switch writes, in the same order. A click on a row must leave both its switch checked
        // and its preference true.
        int[][] rows = {{R.id.btn_sound, R.id.sch_sound}, {R.id.btn_clear_word, R.id.sch_clear_word},
                {R.id.btn_select_first_cell, R.id.sch_select_first_cell}};
        String[] keys = {"KEY_SOUND", "CLR_IND_WD", "SEL_FIR_EMP_CELL"};
        for (int i = 0; i < rows.length; i++) {
            view.findViewById(rows[i][0]).performClick();
            assertTrue(((CompoundButton) view.findViewById(rows[i][1])).isChecked());
            assertTrue(AppSettings.defaultPrefs.getBoolean(keys[i], false));
        }
        // The help button closes the options dialog.
        view.findViewById(R.id.btn_help).performClick();
        assertTrue(gone(dialog));

        // clear-word: leaving an unsolved word clears its letters
        Word kot = activity.gridView.getCurrentWord();
        // One letter is typed, then the next-question button leaves the word unsolved, so the
        // clear-word option empties it back to three blanks.
        press(activity, 'К');
        activity.findViewById(R.id.questionNext).performClick();
        assertEquals("   ", kot.getEnteredValue());
        // select-first-empty-cell: a tap on a word's last cell selects its first empty one
        tap(activity.gridView, 0, 2);
        // Row 0, column 2 is the last cell of the first across word, yet with the option on the
        // cursor lands on cell 0, the first empty one.
        assertSame(kot, activity.gridView.getCurrentWord());
        assertEquals(0, kot.getCurrentCell());
    }

    @Test
    public void clearingTheLevelDeletesItsFileAndReopensIt() throws Exception {
        PlayActivity activity = open("easy", "1");
        press(activity, 'К');
        // Saving now makes sure a 1.json file exists for the clear action to delete.
        new PlayActivity.SaveLevelTask(activity.level, "easy").run();
        // Clearing asks for confirmation, and the positive button of the latest alert confirms it.
        options(activity).getView().findViewById(R.id.btn_clear_level).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(activity::isFinishing);
        // The saved progress file is gone, so readTextFile returns null for it.
        assertNull(AppUtils.readTextFile("easy", "1.json"));
        // The activity restarts itself with the same type and file extras that open() sends.
        Intent reopen = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals("1", reopen.getStringExtra("extras_selected_level"));
        assertEquals("easy", reopen.getStringExtra("extras_level_type"));
    }

    @Test
    public void thePickedColourBecomesTheGridBackground() throws Exception {
        PlayActivity activity = open("easy", "1");
        options(activity).getView().findViewById(R.id.color_picker).performClick();
        // The picker is added as a fragment under the tag color-picker-dialog, so the test waits
        // for that tag before casting.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog") != null);
        ColorPickerDialog picker = (ColorPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        int red = activity.getColor(R.color.bg_grid_red);
        // what the picker does with a chosen preset
        ((com.jaredrummler.android.colorpicker.ColorPickerDialogListener) picker.getActivity()).onColorSelected(0, red);
        // The chosen colour is stored under KEY_GRID_BG_COLOR and handed to the grid view.
        assertEquals(red, activity.appSettings.prefs.getInt("KEY_GRID_BG_COLOR", 0));
        assertEquals(red, activity.gridView.backgroundColor);
        // Drawing the grid into a bitmap shows the chosen colour at a pixel one in from the left
        // and two up from the bottom.
        Bitmap grid = Bitmap.createBitmap(activity.gridView.getWidth(), activity.gridView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.gridView.draw(new android.graphics.Canvas(grid));
        assertEquals(red, grid.getPixel(1, grid.getHeight() - 2));
    }

    /** The gallery: one picture, listed with its file path as MediaStore does. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the URI is resolved. Every query answers with this one path,
         * whatever the URI, projection or selection.
         */
        static File picture;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes are not supported: insert returns null, and delete and update change no rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPickedImageIsTurnedUprightAndDrawnUnderTheGrid() throws Exception {
        PlayActivity activity = open("easy", "1");
        options(activity).getView().findViewById(R.id.btn_file).performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
        // Choosing a file first requests storage read permission with request code 1124, and the
        // grant is then replayed by hand through onRequestPermissionsResult.
        assertEquals(1124, asked.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The permission is also granted on the shadow application, so a permission check reads it
        // as held.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1124, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, the activity starts an ACTION_PICK for a result.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // a landscape photo taken with the camera turned a quarter
        Gallery.picture = new File(activity.getCacheDir(), "photo.jpg");
        // A 40 × 20 JPEG, wider than it is tall.
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(Gallery.picture.getPath());
        // The EXIF orientation says the picture is turned 90 degrees, so upright it should be 20
        // wide and 40 high.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Uri picked = Uri.parse("content://media/external/images/media/1");
        // The provider registered under the media authority answers the path query, and the
        // resolver returns the file's bytes when the picked URI is opened.
        Robolectric.setupContentProvider(Gallery.class, "media");
        Shadows.shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new FileInputStream(Gallery.picture);
            } catch (java.io.FileNotFoundException e) {
                throw new RuntimeException(e);
            }
        });
        // Delivers the picked URI as the result of the pick request.
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // The image reaches the grid some time after the result arrives, so the test waits for it.
        waitUntil(() -> activity.gridView.backgroundImage != null);
        assertNotNull(activity.appSettings.prefs.getString("KEY_GRID_BG_IMAGE", null));
        Bitmap upright = activity.gridView.backgroundImage.getBitmap();
        // The quarter turn swaps the sides: 40 × 20 becomes 20 × 40.
        assertEquals(20, upright.getWidth());
        assertEquals(40, upright.getHeight());
    }

    @Test
    public void anErrorReportReachesTheEventHub() throws Exception {
        PlayActivity activity = open("easy", "1");
        options(activity).getView().findViewById(R.id.btn_report_error).performClick();
        ReportErrorDialog report = shown(activity, ReportErrorDialog.class);
        EditText input = report.getView().findViewById(R.id.et_input);
        View ok = report.getView().findViewById(R.id.btn_ok);
        input.setText("abc");
        // A three-character text keeps OK disabled, while the longer text enables it.
        assertFalse(ok.isEnabled());
        input.setText("typo in the clue");
        assertTrue(ok.isEnabled());
        ok.performClick();
        // The event carries the text followed by the level type and file in brackets, easy_1.
        assertEquals("typo in the clue (easy_1)", lastEvent("error_reported"));
        assertTrue(gone(report));
    }

    @Test
    public void theClueListSelectsAWordOnThePlayScreen() throws Exception {
        PlayActivity activity = open("easy", "1");
        // The first across word is typed in full, so its row in the clue list shows as solved.
        Word kot = activity.level.wordsCross.get(0);
        activity.gridView.selectWord(kot);
        for (char letter : "КОТ".toCharArray()) press(activity, letter);
        activity.findViewById(R.id.ll_top_quest).performClick();
        // The clue button starts QuestionsActivity, and the test launches the started intent
        // itself.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        QuestionsActivity clues = Screens.launch(QuestionsActivity.class, started);

        ListView list = clues.findViewById(R.id.questions_list_ex);
        // The first tab lists the two across words.
        assertEquals(2, list.getAdapter().getCount());
        View solved = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, solved.findViewById(R.id.comlite_item).getVisibility());
        // A solved clue shows its completion mark and has dark green text.
        assertEquals(clues.getColor(R.color.green_dark), ((TextView) solved.findViewById(R.id.question_text)).getCurrentTextColor());

        // The down tab switches the list to the down words, and row 1 is the second of them.
        clues.findViewById(R.id.tab_question_ver).performClick();
        Word tok = activity.level.wordsDown.get(1);
        assertEquals(tok.getInfo(), ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.question_text)).getText().toString());
        // Clicking the clue selects that word on the play screen, which is still open, and
        // finishes the clue list.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertSame(tok, activity.gridView.getCurrentWord());
        assertTrue(clues.isFinishing());

        // A second launch from the same intent checks that the settings button starts
        // SettingsActivity.
        QuestionsActivity again = Screens.launch(QuestionsActivity.class, started);
        again.findViewById(R.id.btn_top_settings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
