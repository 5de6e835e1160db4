/*
 * Concrete database that builds the SQLite schema and opens the database through Room's open
 * helper. The open helper's delegate creates and drops the DbCategory and DbScore tables. It
 * records the identity hash, runs registered callbacks, and checks that the tables match the
 * expected columns after a migration. The invalidation tracker watches the same two tables, which
 * lets Flowable queries re-run when their table changes. Each DAO is created lazily, once, by its
 * accessor.
 */
package talnetia.crossword.db;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

public class CrossDatabase_Impl extends CrossDatabase {
    /**
     * Volatile, so a DAO built under the lock in its accessor is seen fully built by other threads
     * that take the unlocked fast path.
     */
    private volatile LevelDao _levelDao;

    private volatile CategoryDao _categoryDao;

    @Override
    @SuppressLint("RestrictedApi")
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so changes are tracked only for the two named
        // tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
        final Map<String, Set<String>> _viewTables = Collections.emptyMap();
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"DbCategory", "DbScore"});
    }

    @Override
    public void clearAllTables() {
    }

    @Override
    @SuppressLint("RestrictedApi")
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Factory _openHelperFactory = configuration.sqliteOpenHelperFactory;
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // Passes 28 to the delegate as the schema version; together with the identity hash it
        // tells Room whether the stored schema is current or needs migrating.
        final RoomOpenHelper _delegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(28) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The _id column is AUTOINCREMENT, so a row inserted with a NULL _id gets a new
                // key. The DbScore columns level, score, hints, time and unlocked mirror the
                // DbLevel fields, and score is TEXT because scores are kept as strings.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DbCategory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `savedLevelsCount` INTEGER NOT NULL, `name` TEXT, `id` TEXT, `is_local` INTEGER NOT NULL, `solved_count` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `have_lock` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DbScore` (`level` TEXT NOT NULL, `score` TEXT, `hints` INTEGER NOT NULL, `time` INTEGER NOT NULL, `unlocked` INTEGER NOT NULL, PRIMARY KEY(`level`))");
                // Room keeps the schema identity hash in this table and reads it back when
                // opening, to detect a schema that no longer matches.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"82665195666393e3db8f8d1567076fa9\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops both app tables so they can be rebuilt by createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `DbCategory`");
                _db.execSQL("DROP TABLE IF EXISTS `DbScore`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Callbacks registered on the database are notified in registration order; a null
                // list means none were added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored before the invalidation tracker is set up and before
                // the callbacks run, so both can already use it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsDbCategory = new HashMap<String, TableInfo.Column>(8);
                // TableInfo.Column arguments are the name, the SQL type, whether the column is NOT
                // NULL, and its position in the primary key, where 0 means not part of the key.
                _columnsDbCategory.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
                _columnsDbCategory.put("savedLevelsCount", new TableInfo.Column("savedLevelsCount", "INTEGER", true, 0));
                _columnsDbCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsDbCategory.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                _columnsDbCategory.put("is_local", new TableInfo.Column("is_local", "INTEGER", true, 0));
                _columnsDbCategory.put("solved_count", new TableInfo.Column("solved_count", "INTEGER", true, 0));
                _columnsDbCategory.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0));
                _columnsDbCategory.put("have_lock", new TableInfo.Column("have_lock", "INTEGER", true, 0));
                final HashSet _foreignKeysDbCategory = new HashSet(0);
                final HashSet _indicesDbCategory = new HashSet(0);
                final TableInfo _infoDbCategory = new TableInfo("DbCategory", _columnsDbCategory, _foreignKeysDbCategory, _indicesDbCategory);
                final TableInfo _existingDbCategory = TableInfo.read(_db, "DbCategory");
                if (! _infoDbCategory.equals(_existingDbCategory)) {
                    throw new IllegalStateException("Migration didn't properly handle DbCategory(blutbad.crossword.db.DbCategory).\n"
                            + " Expected:\n" + _infoDbCategory + "\n"
                            + " Found:\n" + _existingDbCategory);
                }
                final HashMap<String, TableInfo.Column> _columnsDbScore = new HashMap<String, TableInfo.Column>(5);
                // level is the single primary-key column and NOT NULL, so each level name has at
                // most one row.
                _columnsDbScore.put("level", new TableInfo.Column("level", "TEXT", true, 1));
                _columnsDbScore.put("score", new TableInfo.Column("score", "TEXT", false, 0));
                _columnsDbScore.put("hints", new TableInfo.Column("hints", "INTEGER", true, 0));
                _columnsDbScore.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
                _columnsDbScore.put("unlocked", new TableInfo.Column("unlocked", "INTEGER", true, 0));
                final HashSet _foreignKeysDbScore = new HashSet(0);
                final HashSet _indicesDbScore = new HashSet(0);
                final TableInfo _infoDbScore = new TableInfo("DbScore", _columnsDbScore, _foreignKeysDbScore, _indicesDbScore);
                final TableInfo _existingDbScore = TableInfo.read(_db, "DbScore");
                if (! _infoDbScore.equals(_existingDbScore)) {
                    throw new IllegalStateException("Migration didn't properly handle DbScore(blutbad.crossword.db.DbLevel).\n"
                            + " Expected:\n" + _infoDbScore + "\n"
                            + " Found:\n" + _existingDbScore);
                }
            }
        }, "", "82665195666393e3db8f8d1567076fa9");
        // Checked only after the delegate is built, but before the helper, which needs a context
        // to open the database file.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false flags are passed as the useNoBackupDirectory and allowDataLossOnRecovery
        // settings, in the order of the Configuration constructor.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _delegate, false, false);
        final SupportSQLiteOpenHelper _helper = _openHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public LevelDao levelDao() {
        // Double-checked locking: the common path reads the volatile field without locking, and
        // the lock is taken only while the DAO is still null.
        if (_levelDao != null) {
            return _levelDao;
        } else {
            synchronized(this) {
                if(_levelDao == null) {
                    _levelDao = new LevelDao_Impl(this);
                }
                return _levelDao;
            }
        }
    }

    @Override
    public CategoryDao categoryDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        } else {
            // Locks on the database object itself, as levelDao does, so the two accessors never
            // create their DAOs at the same time.
            synchronized(this) {
                if(_categoryDao == null) {
                    _categoryDao = new CategoryDao_Impl(this);
                }
                return _categoryDao;
            }
        }
    }
}
