/*
 * Serializable snapshot of a Word for storage with Jackson; unknown JSON properties are ignored,
 * and the clue and hint-flag fields carry "desc" and "meta" annotations. fromWord captures the
 * current entries and unclearable flags, and toWord rebuilds a Word that can reapply them through
 * setSavedValueToCells. The info, saved-value and word getters return "" in place of null; getMeta
 * can return null.
 */
package talnetia.crossword.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WordData {

    private int gridX;

    private int gridY;

    private int mId;

    /** Word description. */
    @JsonProperty("desc")
    private String mInfo;

    /** An user's solution. */
    private String mSavedValue;

    /**
     * Metadata = '1's and ' 's where '1's are a flag of UnClearable.
     */
    @JsonProperty("meta")
    private String meta;

    private String word;

    /**
     * The saved value and the metadata each hold one character per cell, which is the length match
     * setSavedValueToCells checks before restoring flags.
     */
    public static WordData fromWord(Word word) {
        WordData wordData = new WordData();

        wordData.setId(word.getId());
        wordData.setInfo(word.getInfo());
        wordData.setWord(word.getAnswer());
        wordData.setX(word.gridX);
        wordData.setY(word.gridY);
        wordData.setSavedValue(word.getEnteredValue());
        wordData.setMeta(word.getMetadata());

        return wordData;
    }

    public int getId() {
        return mId;
    }

    public String getInfo() {
        return mInfo == null ? "" : mInfo;
    }

    public String getMeta() { return meta; }

    public String getSavedValue() {
        return mSavedValue == null ? "" : mSavedValue;
    }

    public String getWord() { return word == null ? "" : word; }

    public int getX() {
        return gridX;
    }

    public int getY() {
        return gridY;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setInfo(String info) {
        mInfo = info;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }
    public void setSavedValue(String savedValue) { mSavedValue = savedValue; }

    public void setWord(String word) { this.word = word; }

    public void setX(int x) { gridX = x;}

    public void setY(int y) { gridY = y; }

    public Word toWord() {
        return new Word(this);
    }
}
