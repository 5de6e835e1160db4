/*
 * Declares the level-progress queries: a blocking list, a live stream, lookup by name, single and
 * batch insert, delete, and an unlock update.
 */
package talnetia.crossword.db;

import io.reactivex.Flowable;

import java.util.List;

public interface LevelDao {
    List<DbLevel> getAll();

    Flowable<List<DbLevel>> observeScores();

    DbLevel getByLevel(String level);

    void insert(DbLevel level);

    void delete(String level);

    void makeUnlocked(String level);

    void insert(List<DbLevel> levels);
}
