/*
 * Holds one level's saved progress. The score is kept as a base-36 string and decoded by
 * getRealScore, while hints, time and the unlock flag are stored as plain values.
 */
package talnetia.crossword.db;

import timber.log.Timber;

public class DbLevel {
    public String levelName;

    // Stored as a base-36 string
    public String score;
    public int hints;
    public long time;

    public boolean unlocked;

    /**
     * Decodes the base-36 text, for example "1z" as 1×36+35 = 71. A null or empty score gives
     * null; unparseable text is logged and counts as 0.
     */
    public Integer getRealScore() {
        String value = score;
        if (value == null || value.length() == 0) {
            return null;
        }
        long parsed;
        try {
            parsed = Long.parseLong(score, 36);
        } catch (Exception e) {
            Timber.e(e);
            parsed = 0L;
        }
        return (int) parsed;
    }

    public void setScore(Long score) {
        // A null score leaves the existing string untouched, so the constructor keeps score null.
        if (score != null) {
            long value = score;
            this.score = Long.toString(value, 36);
        }
    }

    public DbLevel(String levelName, Long score, int hints, long time) {
        this.levelName = levelName;
        setScore(score);
        this.time = time;
        this.hints = hints;
    }

    public DbLevel() {
    }
}
