/*
 * Database front for the crossword data: it exposes the level and category DAOs and wraps common
 * operations on them. Score helpers read and write DbLevel rows through LevelDao. Unlock state is
 * carried over or set by reading the existing row first. Category updates are deferred into an
 * RxJava Completable.
 */
package talnetia.crossword.db;

import java.util.List;

import androidx.room.RoomDatabase;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.completable.CompletableFromAction;

public abstract class CrossDatabase extends RoomDatabase {
    public abstract LevelDao levelDao();

    public abstract CategoryDao categoryDao();

    public List<DbLevel> getAllLevels() {
        return levelDao().getAll();
    }

    public void updateScores(List<DbLevel> levels) {
        levelDao().insert(levels);
    }

    public Completable update(talnetia.crossword.db.DbCategory dbCategory) {
        // Nothing runs until the Completable is subscribed; the update then runs on the
        // subscribing thread.
        return new CompletableFromAction(() -> categoryDao().update(dbCategory));
    }

    /**
     * Adds up each level's decoded score and skips levels without one. For example, stored scores
     * "a" and "z" decode to 10 and 35, so the total is 45.
     */
    public long getTotalScore() {
        long score = 0;
        for (talnetia.crossword.db.DbLevel level : levelDao().getAll()) {
            Integer s = level.getRealScore();
            if (s != null) {
                score += s;
            }
        }
        return score;
    }

    public void saveScore(String level, long score, int hints, long time) {
        DbLevel info = new DbLevel(level, score, hints, time);
        // The row is replaced, so a level unlocked before keeps its unlock.
        DbLevel saved = getLevelInfo(level);
        info.unlocked = saved != null && saved.unlocked;
        levelDao().insert(info);
    }

    public Flowable<List<DbLevel>> observeLevel() {
        return levelDao().observeScores();
    }

    public DbLevel getLevelInfo(String level) {
        return levelDao().getByLevel(level);
    }

    public void makeUnlocked(String level) {
        // A row that already exists is changed in place through the DAO. Otherwise a new row is
        // inserted with a null score, zero hints and zero time, so getTotalScore skips it.
        DbLevel info = getLevelInfo(level);
        if (info != null) {
            levelDao().makeUnlocked(level);
        } else {
            info = new DbLevel(level, null, 0, 0);
            info.unlocked = true;
            levelDao().insert(info);
        }
    }
}
