/*
 * Builds a playable crossword from LevelData. Across words get type 0 and down words type 1. The
 * grid size comes from the farthest extent of any word. buildCells lays each word's letters into
 * Cell objects, so a crossing square is one Cell linked to both words. Saved progress (solved
 * count, hints, seconds, solved flag) is copied in at construction and written back by
 * toLevelData, which first recounts solved words. getNextWord and getPrevWord cycle through the
 * words list and skip solved words.
 */
package talnetia.crossword.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Level {
    public String name;
    public String file;
    public List<Word> words;
    public List<Word> wordsCross, wordsDown;
    public int rows, columns;
    public transient long oldScore;
    public long seconds;
    public boolean isSolved;
    /**
     * Set only by buildCells, so a Level made with the bare constructor has a null grid.
     */
    private transient Cell grid[][];
    private int solvedCount = 0;
    private transient String category;
    private int hintUsed;

    public Level(LevelData data) {
        name = data.name;
        file = data.file;
        // Only allocated here; buildLevel fills it, across words first and then down words.
        words = new ArrayList<Word>(data.across.length + data.down.length);
        solvedCount = data.solvedCount;
        hintUsed = data.hintsUsed;
        seconds = data.seconds;
        isSolved = data.isSolved;
    }

    private void buildCells() {

        // build grid
        grid = new Cell[rows][columns];

        // fill with new cells
        for (Word w : words) {
            int j = w.gridX;
            int i = w.gridY;

            // An across word steps one column per letter and a down word one row; for example,
            // across "CAT" at gridX 2, gridY 1 fills (1,2), (1,3) and (1,4).
            for (int k = 0; k < w.getAnswer().length(); k++) {
                Cell cell = grid[i][j];

                if (cell == null) {
                    cell = new Cell(w);
                    grid[i][j] = cell;
                } else cell.addSecondWord(w);

                w.addCell(grid[i][j], k);

                // type 0 is across, otherwise down
                if (w.type == 0) j++;
                else i++;
            }
            // Runs only after every cell of this word is linked.
            w.setSavedValueToCells();
            w.checkAnswer();
        }
    }

    public static Level buildLevel(LevelData data, final String category) {

        // Null data gives a null level, not an empty one.
        if (data == null) return null;

        Level level = new Level(data);
        level.setCategory(category);

        // fill words array and calculate max rows and columns
        int maxX = 0;
        int maxY = 0;
        int n = data.across.length;

        level.wordsCross = new ArrayList<Word>();

        for (int i = 0; i < n; i++) {
            WordData wd = data.across[i];
            Word word = wd.toWord();
            word.type = 0;
            level.words.add(word);
            level.wordsCross.add(word);
            // An across word at gridX 3 with 5 letters needs at least 8 columns.
            maxX = offerMax(maxX, word.gridX + word.getAnswer().length());
            // The word's own row must fit too, when no down word reaches it.
            maxY = offerMax(maxY, word.gridY + 1);
        }

        // down
        n = data.down.length;
        level.wordsDown = new ArrayList<Word>();

        for (int i = 0; i < n; i++) {
            WordData wd = data.down[i];
            Word word = wd.toWord();
            word.type = 1;
            level.words.add(word);
            level.wordsDown.add(word);
            maxY = offerMax(maxY, word.gridY + word.getAnswer().length());
            maxX = offerMax(maxX, word.gridX + 1);
        }

        level.rows = maxY;
        level.columns = maxX;

        level.buildCells();

        return level;
    }

    private void calculateSolvedCount() {
        int count = words.size();
        solvedCount = 0;
        for (int i = 0; i < count; i++) {
            Word word = words.get(i);
            if (word.isSolved())
                solvedCount++;
        }
    }

    public static String getFullName(final String storage, final String file) {
        // Joins the two parts with an underscore; storage "animals" and file "l1" give
        // "animals_l1".
        return String.format(Locale.ENGLISH, "%s" + '_' + "%s", storage, file);
    }

    private static int offerMax(int max, int edge) {
        if (max < edge) return edge;
        return max;
    }

    public boolean check() {
        int count = words.size();

        for (int i = 0; i < count; i++) {
            Word word = words.get(i);
            if (!word.isSolved()) return false;
        }

        // Sets the isSolved flag as a side effect and returns true.
        return isSolved = true;
    }

    public String getFullName() {
        return getFullName(category);
    }

    public String getFullName(String category) {
        return getFullName(category, file);
    }

    public Cell[][] getGrid() {
        return grid;
    }

    public int getHintUsed() {
        return hintUsed;
    }

    public Word getNextWord(Word w) {
        // Returns null when the level is solved, when w is null or not in the list, or when every
        // word is solved.
        if (isSolved) return null;

        int pos = words.indexOf(w);
        if (w == null || pos < 0) return null;

        // Visits indexes pos+1 through pos+size modulo size and ends back at w; with size 4 and
        // pos 2 it tries 3, 0, 1, 2.
        for (int i = pos; i < words.size() + pos; i++) {
            w = words.get((i + 1) % words.size());
            if (!w.isSolved()) return w;
        }

        return null;
    }

    public Word getPrevWord(Word w) {
        if (isSolved) return null;

        int pos = words.indexOf(w);
        if (w == null || pos < 0) return null;

        for (int i = pos; i < words.size() + pos; i++) {
            // Steps backward and wraps to the last index; with size 4 and pos 0 it tries 3, 2, 1,
            // 0.
            pos = --pos < 0 ? words.size() - 1 : pos;
            Word word = words.get(pos);
            if (!word.isSolved()) return word;
        }

        return null;
    }

    public void makeSolved() {

        for (Word word : words)
            word.makeSolved();

        isSolved = true;
    }

    public void onHint(int value) {
        hintUsed += value;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setHintUsed(int hintUsed) {
        this.hintUsed = hintUsed;
    }

    public LevelData toLevelData() {
        LevelData data = new LevelData();
        data.name = name;
        List<WordData> across = new ArrayList<WordData>(words.size() / 2);
        List<WordData> down = new ArrayList<WordData>(words.size() / 2);
        WordData wdd;
        Word word;
        final int size = words.size();
        int type;
        for (int i = 0; i < size; i++) {
            word = words.get(i);
            type = word.type;
            wdd = WordData.fromWord(word);

            if (type == 0)
                across.add(wdd);
            else
                down.add(wdd);
        }
        // Recounted before copying, so the saved count matches the words' current state.
        calculateSolvedCount();

        data.across = across.toArray(new WordData[across.size()]);
        data.down = down.toArray(new WordData[down.size()]);
        data.solvedCount = solvedCount;
        data.hintsUsed = hintUsed;
        data.seconds = seconds;
        data.isSolved = isSolved;
        // The integer division happens before rounding; 3 of 8 solved gives 300 / 8 = 37.
        data.percentage = words != null ? Math.round(solvedCount * 100 / words.size()) : 0;

        return data;
    }
}
