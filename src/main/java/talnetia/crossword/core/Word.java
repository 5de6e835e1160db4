/*
 * Holds one crossword entry: its answer, clue, grid position and the Cell array that spells it,
 * and drives letter entry, cursor movement, hints and answer checks over those cells. The
 * constructors only size the array from the answer length, so cells must be attached through
 * addCell before anything reads them. mCurrentCell indexes the active cell; setLetter, onHint and
 * the select methods move it, skipping solved cells. Progress round-trips through WordData:
 * getEnteredValue and getMetadata produce the stored strings, and setSavedValueToCells reapplies
 * them once the cells are attached.
 */
package talnetia.crossword.core;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.crossword.AppUtils;

import android.util.Pair;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Class for containing the word, it's information, metadata and last saved value.*/
public class Word {
    public int gridX;
    public int gridY;
    public @Type int type;
    @JsonIgnore
    public Cell[] mCells;
    private String word;
    private String mInfo;
    private int mId;
    private String mSavedValue;
    /**
     * Index into mCells of the active cell; the movement helpers keep it within the array.
     */
    private int mCurrentCell;
    private boolean mIsSelected;
    private boolean mSolved;
    /** Can be an empty string. One of the symbols can be a "1" mark representing Hint flag for a Cell. */
    @JsonIgnore
    private String oldMeta;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    public Word(int gridX, int gridY, @Type int type, String word, String description) {
        this.gridX = gridX;
        this.gridY = gridY;
        this.type = type;
        this.word = word;
        this.mInfo = description;
        if (word != null) {
            mCells = new Cell[word.length()];
        }
    }

    public Word(WordData wordData) {
        gridX = wordData.getX();
        gridY = wordData.getY();

        mId = wordData.getId();
        mSavedValue = wordData.getSavedValue();
        word = wordData.getWord();
        mInfo = wordData.getInfo();

        // WordData.getWord never returns null, so the array is always created here; an empty
        // answer gives a zero-length array.
        mCells = new Cell[word.length()];

        // type is not carried by WordData, so it keeps its default of 0 on this path.
        oldMeta = wordData.getMeta();
    }

    /** Get entered by user word */
    public String getEnteredValue() {
        // Reuses the shared builder, so the builder is cleared first and the result is copied out
        // with toString. An empty or missing letter becomes a space, which keeps one character per
        // cell; cells A, blank, C give "A C".
        StringBuilder builder = AppUtils.sharedBuilder;
        builder.setLength(0);
        for (Cell cell : mCells) {
            String letter = cell != null ? cell.getLetter() : null;
            builder.append(letter == null || letter.length() == 0 ? " " : letter);
        }
        return builder.toString();
    }

    /** Set saved data to cells for completing previously written crossword. */
    public void setSavedValueToCells() {
        // Writes each saved character straight into the cell at the same index, so the cells must
        // be attached and the saved value must be no longer than mCells. Hint flags are applied
        // only when oldMeta has the same length. A "1" makes that cell unclearable, and anything
        // that does not parse to 1 is ignored. Saved "CAT" with meta " 1 " locks the middle cell.
        if (!TextUtils.isEmpty(mSavedValue)) {
            for (int i = 0; i < mSavedValue.length(); i++) {
                Cell cell = mCells[i];
                cell.letter = mSavedValue.substring(i, i + 1);
                if (oldMeta != null && oldMeta.length() == mSavedValue.length()) {
                    String unclearableString = oldMeta.substring(i, i + 1);
                    int unclearable = 0;
                    try {
                        unclearable = Integer.parseInt(unclearableString);
                    } catch (NumberFormatException e) {
                        // not a flag, treat as clearable
                    }
                    if (unclearable == 1) {
                        cell.setUnClearable();
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return "Word{" +
                "mInfo='" + mInfo + '\'' +
                ", word='" + word + '\'' +
                ", mId='" + mId + '\'' +
                ", type=" + type +
                ", y=" + gridY +
                ", x=" + gridX +
                '}';
    }

    private boolean isCurrentCellSolved() {
        return mCells[mCurrentCell].isSolved();
    }

    /**
     * Steps back at least once and keeps going past solved cells, but stops at index 0 even if
     * that cell is solved.
     */
    private void moveCurrentCellBack() {
        if (mCurrentCell > 0) {
            mCells[mCurrentCell].setHighlighted();
            do {
                --mCurrentCell;
            } while (mCurrentCell > 0 && isCurrentCellSolved());
            mCells[mCurrentCell].setSelected();
        }
    }

    /**
     * Scans from the next index for the first unsolved cell, wrapping to 0 only when forced. The
     * loop is bounded by length+1 steps, so a fully solved word ends the scan. If no unsolved cell
     * is found, the cursor stays. With 4 cells, the cursor on 3, cell 0 solved and cell 1 open, a
     * forced scan goes 4→0→1 and selects cell 1.
     */
    private void moveCurrentCellForward(boolean forceRoundRobin) {
        if (mCurrentCell + 1 < mCells.length || forceRoundRobin) {
            int n = mCurrentCell + 1;
            for (int i = mCells.length; i >= 0; i--) {
                if (n == mCells.length) {
                    if (!forceRoundRobin) {
                        break;
                    } else {
                        n = 0;
                    }
                }
                if (!mCells[n].isSolved()) {
                    break;
                } else {
                    n++;
                }
            }
            if (!(n < mCells.length && !mCells[n].isSolved())) return;
            mCells[mCurrentCell].setHighlighted();
            mCurrentCell = n;
            mCells[n].setSelected();
        }
    }

    /**
     * Matches by identity: the given cell becomes Active and sets mCurrentCell, and every other
     * cell is Highlighted.
     */
    private void selectCells(Cell currentCell) {
        for (int i = 0; i < mCells.length; i++) {
            if (mCells[i] != currentCell) {
                mCells[i].onWordSelect(this, CellType.Highlighted);
            } else {
                mCurrentCell = i;
                mCells[i].onWordSelect(this, CellType.Active);
            }
        }
    }

    private void setSolved() {
        for (Cell cell: mCells) {
            cell.setSolved();
        }
        mSolved = true;
    }

    /**
     * Only the first cell receives the word's id as text, so mId must already be set.
     */
    public void addCell(Cell cell, int i) {
        mCells[i] = cell;
        if (i == 0) {
            cell.id = Integer.toString(mId);
        }
    }

    /**
     * Concatenates the cell letters and compares them case-insensitively with the answer. A match
     * marks every cell and the word as solved.
     */
    public boolean checkAnswer() {
        int len = mCells.length;
        StringBuilder builder = new StringBuilder(len);
        for (Cell cell: mCells) {
            builder.append(cell.getLetter());
        }
        if (!builder.toString().equalsIgnoreCase(word)) return false;
        setSolved();

        return true;
    }

    @JsonIgnore
    public Cell getActiveCell() {
        return mCells[mCurrentCell];
    }

    /**
     * Replaces a null answer with "" and keeps it, so later calls never see null.
     */
    @JsonProperty("word")
    public String getAnswer() {
        if (word == null) {
            word = "";
        }
        return word;
    }

    public Cell[] getCells() {
        return mCells;
    }

    public int getCurrentCell() {
        return mCurrentCell;
    }

    public int getId() {
        return mId;
    }

    public String getInfo() {
        return mInfo;
    }

    /**
     * Emits "1" for each unclearable cell and a space otherwise, matching the cell count. A hinted
     * middle cell of three gives " 1 ", which setSavedValueToCells reads back.
     */
    public String getMetadata() {
        StringBuilder builder = AppUtils.sharedBuilder;
        builder.setLength(0);
        for (int i = 0; i < mCells.length; i++) {
            Cell cell = mCells[i];
            if (cell != null && cell.isUnclearable()) {
                builder.append("1");
                continue;
            }
            builder.append(" ");
        }

        return builder.toString();
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public boolean isSolved() {
        return mSolved;
    }

    /**
     * Copies each answer letter into its cell, so the answer length must equal the cell count.
     */
    public void makeSolved() {
        int i;
        for (i = 0; i < mCells.length; i++)  {
            mCells[i].setLetter(word.substring(i, i + 1));
            mCells[i].setSolved();
        }
        mSolved = true;
    }

    /**
     * Starting at the cursor, visits each cell once with wraparound. The first unsolved cell whose
     * letter differs from the answer gets the correct letter and is locked. For answer "CAT" with
     * the cursor on a correct T, it wraps to C, then fixes X at index 1. If the word is still
     * unsolved, the cursor then moves forward with wrap. Returns false when the word is solved or
     * nothing needed fixing.
     */
    public boolean onHint() {
        if (mSolved) return false;

        int len = mCells.length;
        int cell = mCurrentCell;
        for (;;) {
            if (len == 0) break;

            Cell currentCell = mCells[cell];
            int nextCell = cell + 1;
            String expectedLetter = word.substring(cell, nextCell);

            String currentLetter = currentCell.getLetter();
            if (!currentCell.isSolved() &&
                    !currentLetter.equalsIgnoreCase(expectedLetter)) {
                // This will ensures that hint letter won't be removed
                currentCell.setLetter(expectedLetter);
                currentCell.setUnClearable();
                if (!checkAnswer()) {
                    moveCurrentCellForward(true);
                }
                return true;
            }
            --len; cell = nextCell;
            if (cell == mCells.length) cell = 0;
        }
        return false;
    }

    /**
     * Fills every unsolved, wrong cell without locking it or running checkAnswer, and reports
     * whether anything changed.
     */
    public boolean onHintWordOpen() {
        if (mSolved) return false;
        boolean isChanged = false;

        for (int i = 0, len = mCells.length; i < len; i++)  {
            Cell cell = mCells[i];
            String letter = word.substring(i, i + 1);
            String currentLetter = cell.getLetter();
            if (!cell.isSolved() && !currentLetter.equalsIgnoreCase(letter)) {
                cell.setLetter(letter);
                isChanged = true;
            }
        }
        return isChanged;
    }

    /**
     * A null or solved cell falls back to the first unsolved cell, and nothing happens if there is
     * none. For an already solved word, the cell is passed to swapWords. If cell.getWord() then
     * returns another unsolved word, selection is delegated to it; otherwise only the cell is
     * marked selected.
     */
    public void select(Cell cell) {
        if (cell == null || cell.isSolved()) {
            for (int i = 0; i < mCells.length; i++) {
                if (!mCells[i].isSolved()) {
                    cell = mCells[i];
                    break;
                }
            }
        }
        if (cell != null && !cell.isSolved()) {
            mIsSelected = true;
            if (mSolved) {
                cell.swapWords();
                Word word = cell.getWord();
                if (word != this && !word.isSolved()) {
                    word.select(cell);
                } else {
                    cell.setSelected();
                }
                return;
            }

            selectCells(cell);
        }
    }

    /**
     * Prefers the first unsolved blank cell. If there is none, it falls back to select(preferred).
     */
    public void selectFirst(Cell preferred) {
        if (isSolved()) return;

        Cell selected = null;
        for (int i = 0; i < mCells.length; i++) {
            if (!mCells[i].isSolved() && mCells[i].getLetter().trim().length() == 0) {
                selected = mCells[i];
                break;
            }
        }

        if (selected == null) {
            select(preferred);
            return;
        }

        mIsSelected = true;
        selectCells(selected);
    }

    /**
     * Locked cells keep their letter, but the cursor still moves. A space moves back only if the
     * cell was already blank or is locked, so the first space clears and the second steps back.
     * Any other letter advances unless the previous cell is solved, already holds that letter, and
     * the letter is wrong for this cell. The forward move wraps only when the current cell is
     * solved. The returned cell is null for a solved word.
     */
    public Pair<Boolean, Cell> setLetter(String letter) {
        Cell cell = null;
        boolean isChanged = false;
        if (!mSolved) {
            cell = mCells[mCurrentCell];

            String currentLetter = cell.getLetter();
            if (!cell.isUnclearable()) {
                isChanged = cell.setLetter(letter);
            }
            char correctLetter = cell.getWord().getAnswer().charAt(mCurrentCell);

            if (String.valueOf(' ').equals(letter)) {
                if (TextUtils.isEmpty(currentLetter.trim()) || cell.isUnclearable()) {
                    moveCurrentCellBack();
                }
            } else if (mCurrentCell > 0) {
                if (!mCells[mCurrentCell - 1].isSolved() ||
                        !mCells[mCurrentCell - 1].getLetter().equalsIgnoreCase(letter) ||
                        String.valueOf(correctLetter).equalsIgnoreCase(letter)) {
                    moveCurrentCellForward(cell.isSolved());
                }
            } else {
                moveCurrentCellForward(cell.isSolved());
            }
        }
        return new Pair<>(isChanged, cell);
    }

    /**
     * Clears the word flag and passes ignoreSolved on to every cell.
     */
    public void unSelect(boolean ignoreSolved) {
        mIsSelected = false;
        for (int i = 0; i < mCells.length; i++) {
            mCells[i].unSelect(ignoreSolved);
        }
    }
}
