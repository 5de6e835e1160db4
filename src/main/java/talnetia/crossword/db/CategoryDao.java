/*
 * Declares the category queries the app needs: a live stream of all rows, single lookups by id or
 * name, batch insert and update.
 */
package talnetia.crossword.db;

import io.reactivex.Flowable;

import java.util.List;

public interface CategoryDao {
    Flowable<List<DbCategory>> getAll();

    DbCategory getById(String categoryName);

    DbCategory getByName(String categoryName);

    void insertAll(List<DbCategory> levels);

    void update(DbCategory category);
}
