/*
 * Maps DbCategory objects to and from rows of the DbCategory table through a RoomDatabase. Writes
 * go through two adapters that bind an object's eight fields to SQL parameters, each call wrapped
 * in a transaction. getAll returns an RxJava Flowable that re-reads the table whenever it changes.
 * getById and getByName run one LIKE query on the caller's thread and build at most one object.
 * Every read turns integer flag columns back into booleans and keeps a NULL _id as null.
 */
package talnetia.crossword.db;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

public class CategoryDao_Impl implements CategoryDao {
    /**
     * Shared database handle: the adapters, the queries and the transactions all run against it.
     */
    private final RoomDatabase __db;

    /**
     * Prepared once and reused for every insert; binds parameters in the column order of its SQL
     * text.
     */
    private final EntityInsertionAdapter<DbCategory> __insertionAdapterOfDbCategory;

    /**
     * Updates a row chosen by its _id, using the same column binding as the insertion adapter plus
     * a ninth parameter for the key.
     */
    private final EntityDeletionOrUpdateAdapter<DbCategory> __updateAdapterOfDbCategory;

    public CategoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDbCategory = new EntityInsertionAdapter<DbCategory>(__db) {
            @Override
            public String createQuery() {
                // Parameter positions 1 to 8 follow this column list, so reordering it means
                // reordering every bind call below. REPLACE resolves conflicts by deleting the
                // clashing row and writing the new one.
                return "INSERT OR REPLACE INTO `DbCategory`(`_id`,`savedLevelsCount`,`name`,`id`,`is_local`,`solved_count`,`is_new`,`have_lock`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbCategory value) {
                final SupportSQLiteStatement statement = stmt;
                // A null _id is bound as NULL, so SQLite assigns the next AUTOINCREMENT key
                // declared for this column in the table schema.
                if (value._id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value._id);
                }
                statement.bindLong(2, value.savedLevelsCount);
                if (value.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.name);
                }
                if (value.id == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.id);
                }
                // Booleans are stored as 0 or 1 in INTEGER NOT NULL columns; the readers treat any
                // nonzero value as true.
                final int tmp = value.isLocal ? 1 : 0;
                statement.bindLong(5, tmp);
                statement.bindLong(6, value.solvedCount);
                final int tmp_1 = value.isNew ? 1 : 0;
                statement.bindLong(7, tmp_1);
                final int tmp_2 = value.haveLock ? 1 : 0;
                statement.bindLong(8, tmp_2);
            }
        };
        this.__updateAdapterOfDbCategory = new EntityDeletionOrUpdateAdapter<DbCategory>(__db) {
            @Override
            public String createQuery() {
                // The row is located by its current _id; with OR REPLACE, a conflict raised by the
                // new values removes the clashing row instead of failing the statement.
                return "UPDATE OR REPLACE `DbCategory` SET `_id` = ?,`savedLevelsCount` = ?,`name` = ?,`id` = ?,`is_local` = ?,`solved_count` = ?,`is_new` = ?,`have_lock` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbCategory value) {
                final SupportSQLiteStatement statement = stmt;
                if (value._id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value._id);
                }
                statement.bindLong(2, value.savedLevelsCount);
                if (value.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.name);
                }
                if (value.id == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.id);
                }
                final int tmp = value.isLocal ? 1 : 0;
                statement.bindLong(5, tmp);
                statement.bindLong(6, value.solvedCount);
                final int tmp_1 = value.isNew ? 1 : 0;
                statement.bindLong(7, tmp_1);
                final int tmp_2 = value.haveLock ? 1 : 0;
                statement.bindLong(8, tmp_2);
                // The WHERE key reuses _id, so the row keeps its key. When _id is null, `_id =
                // NULL` is never true in SQL, so no row is changed.
                if (value._id == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value._id);
                }
            }
        };
    }

    @Override
    public Flowable<List<DbCategory>> getAll() {
        // No placeholders, so the statement is acquired with zero arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DbCategory", 0);
        // RxRoom re-runs the callable and emits a fresh list each time the DbCategory table is
        // reported as changed. The statement is therefore shared by many runs and is not released
        // after a single call.
        return RxRoom.createFlowable(__db, new String[]{"DbCategory"}, new Callable<List<DbCategory>>() {
            @Override
            public List<DbCategory> call() {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once per run, so the order of SELECT
                    // * columns does not matter. A missing column throws instead of returning -1.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    final int _cursorIndexOfSavedLevelsCount = _cursor.getColumnIndexOrThrow("savedLevelsCount");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfIsLocal = _cursor.getColumnIndexOrThrow("is_local");
                    final int _cursorIndexOfSolvedCount = _cursor.getColumnIndexOrThrow("solved_count");
                    final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("is_new");
                    final int _cursorIndexOfHaveLock = _cursor.getColumnIndexOrThrow("have_lock");
                    // Sized from the row count, so the list does not grow while rows are read.
                    final List<DbCategory> _result = new ArrayList<DbCategory>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DbCategory _item;
                        _item = new DbCategory();
                        // Only _id is checked for NULL because it is the one boxed field; the text
                        // columns already come back as null for NULL values.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item._id = null;
                        } else {
                            _item._id = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.savedLevelsCount = _cursor.getInt(_cursorIndexOfSavedLevelsCount);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        _item.id = _cursor.getString(_cursorIndexOfId_1);
                        final int tmp;
                        tmp = _cursor.getInt(_cursorIndexOfIsLocal);
                        _item.isLocal = tmp != 0;
                        _item.solvedCount = _cursor.getInt(_cursorIndexOfSolvedCount);
                        final int tmp_1;
                        tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
                        _item.isNew = tmp_1 != 0;
                        final int tmp_2;
                        tmp_2 = _cursor.getInt(_cursorIndexOfHaveLock);
                        _item.haveLock = tmp_2 != 0;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a read
                    // throws.
                    _cursor.close();
                }
            }

            // The statement is handed back to Room's pool only when this callable is finalized,
            // because the Flowable can run the query again at any time before that.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @SuppressLint("RestrictedApi")
    @Override
    public DbCategory getById(String categoryName) {
        // LIKE compares ASCII letters case-insensitively and treats % and _ in the argument as
        // wildcards. For example, "abc" also matches a stored "ABC", and "a%" matches any id that
        // starts with a or A. A null argument binds NULL, which matches no row, so the method
        // returns null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DbCategory WHERE id like ?", 1);
        if (categoryName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, categoryName);
        }
        // Runs synchronously on the calling thread, unlike getAll.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfSavedLevelsCount = _cursor.getColumnIndexOrThrow("savedLevelsCount");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfIsLocal = _cursor.getColumnIndexOrThrow("is_local");
            final int _cursorIndexOfSolvedCount = _cursor.getColumnIndexOrThrow("solved_count");
            final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("is_new");
            final int _cursorIndexOfHaveLock = _cursor.getColumnIndexOrThrow("have_lock");
            final DbCategory _result;
            // Only the first row is read. The query has no ORDER BY, so when several rows match,
            // which one comes first is not defined.
            if (_cursor.moveToFirst()) {
                _result = new DbCategory();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result._id = null;
                } else {
                    _result._id = _cursor.getLong(_cursorIndexOfId);
                }
                _result.savedLevelsCount = _cursor.getInt(_cursorIndexOfSavedLevelsCount);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.id = _cursor.getString(_cursorIndexOfId_1);
                final int tmp;
                tmp = _cursor.getInt(_cursorIndexOfIsLocal);
                _result.isLocal = tmp != 0;
                _result.solvedCount = _cursor.getInt(_cursorIndexOfSolvedCount);
                final int tmp_1;
                tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
                _result.isNew = tmp_1 != 0;
                final int tmp_2;
                tmp_2 = _cursor.getInt(_cursorIndexOfHaveLock);
                _result.haveLock = tmp_2 != 0;
            } else {
                // No matching row gives null rather than an empty object.
                _result = null;
            }
            // Closes the cursor and releases the statement before returning, because this
            // statement is used for one query only.
            _cursor.close();
            _statement.release();
            return _result;
        } catch (Throwable e) {
            // A failure while reading is passed on, not reported as "no category"
            _cursor.close();
            _statement.release();
            throw e;
        }
    }

    @Override
    public DbCategory getByName(String categoryName) {
        // Same lookup as getById, but LIKE is applied to the name column with the same case and
        // wildcard rules.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DbCategory WHERE name like ?", 1);
        if (categoryName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, categoryName);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfSavedLevelsCount = _cursor.getColumnIndexOrThrow("savedLevelsCount");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfIsLocal = _cursor.getColumnIndexOrThrow("is_local");
            final int _cursorIndexOfSolvedCount = _cursor.getColumnIndexOrThrow("solved_count");
            final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("is_new");
            final int _cursorIndexOfHaveLock = _cursor.getColumnIndexOrThrow("have_lock");
            final DbCategory _result;
            // When a row matches, it is read into a new object with the same column mapping as
            // getById.
            if (_cursor.moveToFirst()) {
                _result = new DbCategory();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result._id = null;
                } else {
                    _result._id = _cursor.getLong(_cursorIndexOfId);
                }
                _result.savedLevelsCount = _cursor.getInt(_cursorIndexOfSavedLevelsCount);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.id = _cursor.getString(_cursorIndexOfId_1);
                final int tmp;
                tmp = _cursor.getInt(_cursorIndexOfIsLocal);
                _result.isLocal = tmp != 0;
                _result.solvedCount = _cursor.getInt(_cursorIndexOfSolvedCount);
                final int tmp_1;
                tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
                _result.isNew = tmp_1 != 0;
                final int tmp_2;
                tmp_2 = _cursor.getInt(_cursorIndexOfHaveLock);
                _result.haveLock = tmp_2 != 0;
            } else {
                _result = null;
            }
            _cursor.close();
            _statement.release();
            return _result;
        } catch (Throwable e) {
            // A failure while reading is passed on, not reported as "no category"
            _cursor.close();
            _statement.release();
            throw e;
        }
    }

    @Override
    public void insertAll(List<DbCategory> levels) {
        // The whole list is written in one transaction. If any row fails, setTransactionSuccessful
        // is never reached, and endTransaction rolls back the rows already inserted.
        __db.beginTransaction();
        try {
            // Each element goes through the INSERT OR REPLACE statement in list order; an empty
            // list writes nothing.
            __insertionAdapterOfDbCategory.insert(levels);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if the transaction was marked successful; otherwise it
            // rolls back.
            __db.endTransaction();
        }
    }

    @Override
    public void update(DbCategory category) {
        __db.beginTransaction();
        try {
            // The number of changed rows that handle returns is ignored, so an update that matches
            // no row passes silently.
            __updateAdapterOfDbCategory.handle(category);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
