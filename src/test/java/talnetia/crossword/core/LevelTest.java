/*
 * Robolectric tests of a crossword level built from its JSON: the grid layout and its crossings,
 * typing and erasing, moving between words, hints, and saving and reloading progress. A level
 * comes from the bundled assets unless a saved file with the same name and type exists, and the
 * last test shows the saved file winning over the asset.
 */
package talnetia.crossword.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.crossword.AppUtils;
import app.crossword.LevelRepository;
import talnetia.crossword.play.PlayActivity;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    /**
     * Reads the level's JSON, taking a saved file before the asset, and builds the level for that
     * type.
     */
    private static Level load(String file, String type) throws Exception {
        return Level.buildLevel(LevelRepository.loadLevelData(file, type), type);
    }

    /**
     * Enters one letter per call, as key presses do, so the word's cursor moves on just as it does
     * during real typing.
     */
    private static void type(Word word, String letters) {
        for (int i = 0; i < letters.length(); i++) word.setLetter(letters.substring(i, i + 1));
    }

    @Test
    public void levelLoadsFromItsAssetAndBuildsTheGrid() throws Exception {
        Level level = load("1", "hard");
        assertEquals("1", level.name);
        assertEquals(4, level.rows);
        assertEquals(4, level.columns);
        assertEquals(4, level.words.size());
        Word more = level.wordsCross.get(0);
        Word mylo = level.wordsDown.get(0);
        Word reka = level.wordsDown.get(1);
        // the first cell of МОРЕ is the first of МЫЛО, its third the first of РЕКА
        Cell shared = level.getGrid()[0][0];
        assertSame(shared, mylo.getCells()[0]);
        assertSame(more, shared.getWord());
        assertSame(mylo, shared.getSecondWord());
        assertSame(more.getCells()[2], reka.getCells()[0]);
        // A square that no word covers stays null in the grid.
        assertNull(level.getGrid()[1][1]);
        assertEquals("1", shared.id);
    }

    @Test
    public void theGridHoldsWordsThatNoCrossingWordReaches() throws Exception {
        // КОТ lies below the end of ДУБ, and ОН right of every across word
        AppUtils.writeJsonFile("7", "hard", "{\"name\": \"7\", \"words_hor\": [{\"id\": 1, \"x\": 0, \"y\": 0, \"word\": \"ДОМ\", \"desc\": \"a\"}, "
                + "{\"id\": 2, \"x\": 0, \"y\": 4, \"word\": \"КОТ\", \"desc\": \"b\"}], \"words_ver\": [{\"id\": 1, \"x\": 0, \"y\": 0, \"word\": \"ДУБ\", \"desc\": \"c\"}, "
                + "{\"id\": 3, \"x\": 5, \"y\": 0, \"word\": \"ОН\", \"desc\": \"d\"}]}");
        Level level = load("7", "hard");
        // The size is set by the furthest letter: КОТ in row 4 gives 5 rows, and ОН in column 5
        // gives 6 columns.
        assertEquals(5, level.rows);
        assertEquals(6, level.columns);
        // The grid is indexed [row][column]: Т, the third letter of КОТ at y 4, sits at [4][2],
        // and the second letter of ОН sits at [1][5].
        assertSame(level.wordsCross.get(1), level.getGrid()[4][2].getWord());
        assertSame(level.wordsDown.get(1), level.getGrid()[1][5].getWord());
    }

    @Test
    public void typingErasingAndSolving() throws Exception {
        Level level = load("1", "hard");
        Word more = level.wordsCross.get(0);
        more.select(null);
        assertEquals(0, more.getCurrentCell());
        type(more, "МО");
        // Empty cells read as spaces, so this four-letter word reads as МО followed by two spaces.
        assertEquals(2, more.getCurrentCell());
        assertEquals("МО  ", more.getEnteredValue());
        // erasing an empty cell steps back, the next erase clears that cell
        more.setLetter(" ");
        assertEquals(1, more.getCurrentCell());
        more.setLetter(" ");
        assertEquals("М   ", more.getEnteredValue());
        type(more, "ОРЕ");
        assertTrue(more.isSolved());
        // One solved word isn't enough: check() holds only once every word is solved.
        assertFalse(level.check());

        Word mylo = level.wordsDown.get(0);
        assertSame(level.wordsCross.get(1), level.getNextWord(more));
        // Going back from the first across word wraps around to the last down word.
        assertSame(level.wordsDown.get(1), level.getPrevWord(more));

        // the crossing letter М is already in place, so МЫЛО needs only the other three
        mylo.select(null);
        // The cursor starts on the first empty cell, which is cell 1.
        assertEquals(1, mylo.getCurrentCell());
        type(mylo, "ЫЛО");
        level.wordsCross.get(1).select(null);
        type(level.wordsCross.get(1), "КА");
        Word reka = level.wordsDown.get(1);
        reka.select(null);
        type(reka, "ек");
        assertTrue("letters match case-insensitively", reka.isSolved());
        assertTrue(level.check());
        assertNull(level.getNextWord(more));
    }

    @Test
    public void hintsOpenALetterOrTheWholeWord() throws Exception {
        Level level = load("2", "hard");
        Word zima = level.wordsCross.get(0);
        zima.select(null);
        zima.setLetter("Х");
        // Selecting cell 1 makes it the hint's target, while cell 0 still holds the wrong letter
        // Х.
        zima.select(zima.getCells()[1]);
        assertTrue(zima.onHint());
        Cell hinted = zima.getCells()[1];
        assertEquals("И", hinted.getLetter());
        assertTrue(hinted.isUnclearable());
        zima.select(hinted);
        zima.setLetter(" ");
        assertEquals("an opened letter cannot be erased", "И", hinted.getLetter());

        // Opening the whole word also overwrites the wrong Х in cell 0, which gives ЗИМА.
        assertTrue(zima.onHintWordOpen());
        assertTrue(zima.isSolved());
        assertEquals("ЗИМА", zima.getEnteredValue());
        // Opening a word that is already solved is refused and returns false.
        assertFalse(zima.onHintWordOpen());
    }

    @Test
    public void aSavedLevelComesBackAndWinsOverTheAsset() throws Exception {
        Level level = load("2", "easy");
        Word dom = level.wordsCross.get(0);
        dom.select(dom.getCells()[1]);
        dom.onHint();
        dom.select(dom.getCells()[2]);
        dom.onHint();
        Word dub = level.wordsDown.get(0);
        dub.select(dub.getCells()[0]);
        // ДОМ and ДУБ share their first cell, so typing Д here completes ДОМ, whose other two
        // letters came from hints.
        type(dub, "ДУБ");
        level.seconds = 42;
        // run() is called directly, so the file is written before the reload below.
        new PlayActivity.SaveLevelTask(level, "easy").run();

        Level again = load("2", "easy");
        assertEquals(42, again.seconds);
        Word dom2 = again.wordsCross.get(0);
        assertEquals("ДОМ", dom2.getEnteredValue());
        assertTrue(dom2.isSolved());
        // Only the two hinted cells come back unclearable; cell 0 was typed, so it can still be
        // erased.
        assertFalse(dom2.getCells()[0].isUnclearable());
        assertTrue(dom2.getCells()[1].isUnclearable());
        assertTrue(dom2.getCells()[2].isUnclearable());
        assertEquals("ДУБ", again.wordsDown.get(0).getEnteredValue());

        LevelInfo.Builder info = LevelRepository.parseLevelInfo(AppUtils.readAsset("levels_easy/2.json"), "2.json");
        LevelRepository.applyProgress("easy", "2.json", info);
        // Progress counts whole words: ДОМ and ДУБ are solved, which is 2 of 4 words, or 50
        // percent.
        assertEquals(50, info.percentage);
        assertEquals(2, info.solvedWords);
        assertEquals(4, info.totalWords);

        // With the saved file gone the asset is read again, so the clock is back at zero and the
        // across word is blank.
        LevelRepository.deleteLevelFile("2", "easy");
        Level fresh = load("2", "easy");
        assertEquals(0, fresh.seconds);
        assertEquals("   ", fresh.wordsCross.get(0).getEnteredValue());
        assertNotNull(fresh.wordsDown);
    }
}
