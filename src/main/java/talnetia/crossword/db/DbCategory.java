/*
 * Holds one category row: the autoincrement key, counters, text id and name, and 0/1 flags. The
 * levels array is transient and has no column in the table.
 */
package talnetia.crossword.db;

public class DbCategory {

    public Long _id;

    public int savedLevelsCount;
    public String name;
    public String id;

    public boolean isLocal;
    public int solvedCount;

    public boolean isNew;

    public boolean haveLock;

    public transient String[] levels;

    public DbCategory(String id, String name, int savedLevelsCount, boolean isLocal, boolean haveLock) {
        this.savedLevelsCount = savedLevelsCount;
        this.name = name;
        this.id = id;
        this.isLocal = true;
        this.isNew = false;
        this.haveLock = haveLock;
    }

    public DbCategory() {
    }
}
