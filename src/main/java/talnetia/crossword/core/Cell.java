/*
 * A grid square that holds a typed letter and links to the one or two words that cross it. Its
 * display state follows whether either word is solved: setType, isSolved and unSelect all check
 * both words and the unclearable flag, so a solved cell keeps a solved look. setLetter stores a
 * letter only while neither word is solved, then rechecks both words. onWordSelect swaps the pair
 * whenever the selected word is not the primary one.
 */
package talnetia.crossword.core;

/**
 * # Cell в этом word будет храниться его letter, но нам нужно также хранить здесь еще и значение
 * второго word, когда у нас на ячейке сходится два слова : across и down.
 */
public class Cell {

    public String id;
    public String letter;
    public CellType type = CellType.Normal;
    /**
     * mWord is the primary word; mSecondWord is the crossing word, or null when only one word
     * passes through this square.
     */
    private Word mWord, mSecondWord;
    private boolean unclearable;

    public Cell(Word word) {
        this.mWord = word;
    }

    private boolean isAnotherWordSolved() {
        return mSecondWord != null && mSecondWord.isSolved();
    }

    /**
     * A solved cell ignores every request except Highlighted, which becomes HIGHLIGHTED_SOLVED;
     * for example, setSelected on a solved cell leaves its type unchanged.
     */
    private void setType(CellType type) {
        if (isSolved()) {
            if (type == CellType.Highlighted) type = CellType.HIGHLIGHTED_SOLVED;
            else return;
        }
        this.type = type;
    }

    public void addSecondWord(Word w) {
        mSecondWord = w;
    }

    public String getLetter() {
        // A null letter reads as a single space, so callers always get a non-null string.
        return letter == null ? " " : letter;
    }

    public Word getSecondWord() {
        return mSecondWord;
    }

    public Word getWord() {
        return mWord;
    }

    public boolean isHighlihgted() {
        return type == CellType.Highlighted;
    }

    public boolean isSelected() {
        return type == CellType.Active;
    }

    public boolean isSolved() {
        return unclearable || mWord.isSolved() || isAnotherWordSolved();
    }

    public boolean isUnclearable() {
        return unclearable;
    }

    public void onWordSelect(Word newWord, CellType type) {

        setType(type);
        if (mWord != newWord) {
            swapWords();
        }
    }

    public void setHighlighted() {
        setType(CellType.Highlighted);
    }

    public boolean setLetter(String letter) {
        if (!mWord.isSolved() && !isAnotherWordSolved()) {
            this.letter = letter;
        }
        // The non-short-circuit | runs checkAnswer on both words even when the first returns true.
        return mWord.checkAnswer() | (mSecondWord != null && mSecondWord.checkAnswer());
    }

    public void setSelected() {
        setType(CellType.Active);
    }

    public void setSolved() {
        // Assigns directly and skips setType's solved guard.
        type = CellType.Solved;
    }

    public void setUnClearable() {
        unclearable = true;
        type = CellType.Solved;
    }

    /**
     * With no second word this does nothing.
     */
    public void swapWords() {
        Word temp;
        //swap words
        if (mSecondWord != null) {
            temp = mSecondWord;
            mSecondWord = mWord;
            mWord = temp;
        }
    }

    public void unSelect(boolean clearLetter) {
        if (!mWord.isSolved() && !isAnotherWordSolved() && !unclearable) {
            type = CellType.Normal;
            if (clearLetter)
                letter = "";
        } else
            type = CellType.Solved;
    }
}
