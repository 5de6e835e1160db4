package talnetia.crossword.db;

import android.annotation.SuppressLint;
import android.content.Context;

import a1.e_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import y0.h_2;
import y0.i_2;
import y0.j_2;

public class CrossDatabase_Impl extends CrossDatabase {
    private volatile LevelDao _levelDao;

    private volatile CategoryDao _categoryDao;

    @Override
    @SuppressLint("RestrictedApi")
    public h_2 createInvalidationTracker() {
        final Object _trackerConstant = h_2.k;
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
        final Map<String, Set<String>> _viewTables = Collections.emptyMap();
        // Only these two tables are watched, so observers of other tables get no change notices.
        return new h_2(this, _shadowTablesMap, _viewTables, new String[]{"DbCategory", "DbScore"});
    }

    @Override
    public void clearAllTables() {
    }

    @Override
    @SuppressLint("RestrictedApi")
    public b1.c_2 createOpenHelper(y0.a_2 configuration) {
        final b1.c_2.c_3 _openHelperFactory = configuration.a;
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // 28 is the schema version; changing tables without raising it and supplying a migration
        // makes validateMigration throw on open.
        final j_2 _delegate = new j_2(configuration, new j_2.a_2(28) {
            @Override
            public void createAllTables(b1.b_2 _db) {
                ((c1.a_2) _db).c("CREATE TABLE IF NOT EXISTS `DbCategory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `savedLevelsCount` INTEGER NOT NULL, `name` TEXT, `id` TEXT, `is_local` INTEGER NOT NULL, `solved_count` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `have_lock` INTEGER NOT NULL)");
                ((c1.a_2) _db).c("CREATE TABLE IF NOT EXISTS `DbScore` (`level` TEXT NOT NULL, `score` TEXT, `hints` INTEGER NOT NULL, `time` INTEGER NOT NULL, `unlocked` INTEGER NOT NULL, PRIMARY KEY(`level`))");
                ((c1.a_2) _db).c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((c1.a_2) _db).c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"82665195666393e3db8f8d1567076fa9\")");
            }

            @Override
            public void dropAllTables(b1.b_2 _db) {
                ((c1.a_2) _db).c("DROP TABLE IF EXISTS `DbCategory`");
                ((c1.a_2) _db).c("DROP TABLE IF EXISTS `DbScore`");
            }

            @Override
            public void onCreate(b1.b_2 _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((i_2.b_2) mCallbacks.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void onOpen(b1.b_2 _db) {
                // The database reference is set before invalidation tracking starts and callbacks
                // run, because both may use it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((i_2.b_2) mCallbacks.get(_i)).b(_db);
                    }
                }
            }

            @Override
            public void validateMigration(b1.b_2 _db) {
                final HashMap<String, e_2.a_2> _columnsDbCategory = new HashMap<String, e_2.a_2>(8);
                _columnsDbCategory.put("_id", new e_2.a_2("_id", 1, "INTEGER", false));
                _columnsDbCategory.put("savedLevelsCount", new e_2.a_2("savedLevelsCount", 0, "INTEGER", true));
                _columnsDbCategory.put("name", new e_2.a_2("name", 0, "TEXT", false));
                _columnsDbCategory.put("id", new e_2.a_2("id", 0, "TEXT", false));
                _columnsDbCategory.put("is_local", new e_2.a_2("is_local", 0, "INTEGER", true));
                _columnsDbCategory.put("solved_count", new e_2.a_2("solved_count", 0, "INTEGER", true));
                _columnsDbCategory.put("is_new", new e_2.a_2("is_new", 0, "INTEGER", true));
                _columnsDbCategory.put("have_lock", new e_2.a_2("have_lock", 0, "INTEGER", true));
                final HashSet _foreignKeysDbCategory = new HashSet(0);
                final HashSet _indicesDbCategory = new HashSet(0);
                final e_2 _infoDbCategory = new e_2("DbCategory", _columnsDbCategory, _foreignKeysDbCategory, _indicesDbCategory);
                final e_2 _existingDbCategory = e_2.a(_db, "DbCategory");
                // The table on disk is compared with the expected columns, keys and indices; any
                // difference stops the open with this exception.
                if (! _infoDbCategory.equals(_existingDbCategory)) {
                    throw new IllegalStateException("Migration didn't properly handle DbCategory(blutbad.crossword.db.DbCategory).\n"
                            + " Expected:\n" + _infoDbCategory + "\n"
                            + " Found:\n" + _existingDbCategory);
                }
                final HashMap<String, e_2.a_2> _columnsDbScore = new HashMap<String, e_2.a_2>(5);
                _columnsDbScore.put("level", new e_2.a_2("level", 1, "TEXT", true));
                _columnsDbScore.put("score", new e_2.a_2("score", 0, "TEXT", false));
                _columnsDbScore.put("hints", new e_2.a_2("hints", 0, "INTEGER", true));
                _columnsDbScore.put("time", new e_2.a_2("time", 0, "INTEGER", true));
                _columnsDbScore.put("unlocked", new e_2.a_2("unlocked", 0, "INTEGER", true));
                final HashSet _foreignKeysDbScore = new HashSet(0);
                final HashSet _indicesDbScore = new HashSet(0);
                final e_2 _infoDbScore = new e_2("DbScore", _columnsDbScore, _foreignKeysDbScore, _indicesDbScore);
                final e_2 _existingDbScore = e_2.a(_db, "DbScore");
                if (! _infoDbScore.equals(_existingDbScore)) {
                    throw new IllegalStateException("Migration didn't properly handle DbScore(blutbad.crossword.db.DbLevel).\n"
                            + " Expected:\n" + _infoDbScore + "\n"
                            + " Found:\n" + _existingDbScore);
                }
            }
        }, "", "82665195666393e3db8f8d1567076fa9");
        // This check runs after the delegate is built, but before any helper is created.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final b1.c_2.b_2 _sqliteConfig = new b1.c_2.b_2(_context, _name, _delegate, false);
        final b1.c_2 _helper = _openHelperFactory.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public LevelDao levelDao() {
        // Double-checked locking on a volatile field builds at most one DAO even when several
        // threads call at once.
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
            synchronized(this) {
                if(_categoryDao == null) {
                    _categoryDao = new CategoryDao_Impl(this);
                }
                return _categoryDao;
            }
        }
    }
}
