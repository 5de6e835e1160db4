/*
 * Stores DbLevel rows in the DbScore table and reads them back, as the Room-style implementation
 * of LevelDao. Writes run inside a transaction on __db. The insertion adapter and the two shared
 * statements are built once in the constructor and reused by every call; each shared statement is
 * acquired before a call and released after it. The read methods map the level, score, hints, time
 * and unlocked columns back onto new DbLevel objects. observeScores wraps the same full-table
 * query in a Flowable that runs again whenever Room reports that DbScore changed.
 */
package talnetia.crossword.db;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public class LevelDao_Impl implements LevelDao {
  // Database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Built once and reused for every insert; it binds each DbLevel into the INSERT OR REPLACE
  // statement.
  private final EntityInsertionAdapter<DbLevel> __insertionAdapterOfDbLevel;

  // Reusable UPDATE statement; each acquire() must be paired with a release() so the next caller
  // can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfMakeUnlocked;

  // Reusable DELETE statement, with the same acquire/release pairing as the unlock statement.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public LevelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a row that clashes with an existing row on a unique or primary key replaces
    // that row instead of failing the insert.
    this.__insertionAdapterOfDbLevel = new EntityInsertionAdapter<DbLevel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DbScore`(`level`,`score`,`hints`,`time`,`unlocked`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbLevel value) {
        if (value.levelName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.levelName);
        }
        if (value.score == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.score);
        }
        stmt.bindLong(3, value.hints);
        stmt.bindLong(4, value.time);
        final int _tmp;
        // SQLite has no boolean type, so unlocked is stored as an integer: true becomes 1 and
        // false becomes 0.
        _tmp = value.unlocked ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__preparedStmtOfMakeUnlocked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE treats the argument as a pattern, so % and _ in it act as wildcards, and plain
        // ASCII letters match regardless of case ("Level1" matches "level1"). Every matching row
        // is unlocked.
        final String _query = "UPDATE DbScore SET unlocked = 1 WHERE level like ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same LIKE matching as the unlock query, so one call can delete several rows.
        final String _query = "DELETE FROM DbScore WHERE level like ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbLevel level) {
    // setTransactionSuccessful is reached only if the insert returns normally; otherwise
    // endTransaction in the finally block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbLevel.insert(level);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DbLevel> levelList) {
    __db.beginTransaction();
    try {
      // The whole list goes in as one transaction, so either every row is written or, if any
      // insert throws, none is.
      __insertionAdapterOfDbLevel.insert(levelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void makeUnlocked(final String level) {
    // The statement is acquired and the transaction is begun before the argument is bound; the
    // finally block below undoes both.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMakeUnlocked.acquire();
    __db.beginTransaction();
    if (level == null) {
      try {
        _stmt.bindNull(1);
      } catch (Throwable e) {
        __db.endTransaction();
        __preparedStmtOfMakeUnlocked.release(_stmt);
      }
    } else {
      _stmt.bindString(1, level);
    }
    final SupportSQLiteStatement _update = _stmt;
    // Runs the UPDATE; the transaction commits only after the statement has executed, and is
    // ended and the statement released even when it throws.
    try {
      _update.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMakeUnlocked.release(_update);
    }
  }

  @Override
  public void delete(final String level) {
    // Deletes every row whose level matches the pattern. It follows the same acquire, bind,
    // execute and release order as makeUnlocked.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    if (level == null) {
      try {
        _stmt.bindNull(1);
      } catch (Throwable e) {
        __db.endTransaction();
        __preparedStmtOfDelete.release(_stmt);
      }
    } else {
      _stmt.bindString(1, level);
    }
    final SupportSQLiteStatement _update = _stmt;
    // Runs the DELETE; it is committed and the statement released afterwards, in that order,
    // also when it throws.
    try {
      _update.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_update);
    }
  }

  @Override
  public List<DbLevel> getAll() {
    final String _sql = "SELECT * FROM DbScore";
    // Takes a pooled query object with zero bind arguments; release() in the finally block returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column.
      final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfHints = _cursor.getColumnIndexOrThrow("hints");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfUnlocked = _cursor.getColumnIndexOrThrow("unlocked");
      // The list is pre-sized to the row count. An empty table yields an empty list, never null.
      final List<DbLevel> _result = new ArrayList<DbLevel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbLevel _item;
        _item = new DbLevel();
        _item.levelName = _cursor.getString(_cursorIndexOfLevelName);
        _item.score = _cursor.getString(_cursorIndexOfScore);
        _item.hints = _cursor.getInt(_cursorIndexOfHints);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUnlocked);
        // Reverses the 1/0 encoding used by bind: any non-zero stored value reads as true.
        _item.unlocked = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @SuppressLint("RestrictedApi")
  @Override
  public DbLevel getByLevel(final String level) {
    // Uses LIKE matching, so several rows can match; only the first row the cursor returns is
    // used.
    final String _sql = "SELECT * FROM DbScore WHERE level like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (level == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, level);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfHints = _cursor.getColumnIndexOrThrow("hints");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfUnlocked = _cursor.getColumnIndexOrThrow("unlocked");
      final DbLevel _result;
      // When no row matches, moveToFirst fails and the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new DbLevel();
        _result.levelName = _cursor.getString(_cursorIndexOfLevelName);
        _result.score = _cursor.getString(_cursorIndexOfScore);
        _result.hints = _cursor.getInt(_cursorIndexOfHints);
        _result.time = _cursor.getLong(_cursorIndexOfTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUnlocked);
        _result.unlocked = _tmp != 0;
      } else {
        _result = null;
      }
      // The cleanup is written twice: here on the normal path, and in the catch block before the
      // exception is rethrown.
      _cursor.close();
      _statement.release();
      return _result;
    } catch (Throwable e) {
      _cursor.close();
      _statement.release();
      throw e;
    }
  }

  @Override
  public Flowable<List<DbLevel>> observeScores() {
    final String _sql = "SELECT * FROM DbScore";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing the table name "DbScore" makes Room call call() again after every change to that
    // table, so subscribers get a new full list each time. The query object is acquired once,
    // outside the callable, and shared by every run.
    return RxRoom.createFlowable(__db, new String[]{"DbScore"}, new Callable<List<DbLevel>>() {
      @Override
      public List<DbLevel> call() {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("level");
          final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
          final int _cursorIndexOfHints = _cursor.getColumnIndexOrThrow("hints");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfUnlocked = _cursor.getColumnIndexOrThrow("unlocked");
          final List<DbLevel> _result = new ArrayList<DbLevel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DbLevel _item;
            _item = new DbLevel();
            _item.levelName = _cursor.getString(_cursorIndexOfLevelName);
            _item.score = _cursor.getString(_cursorIndexOfScore);
            _item.hints = _cursor.getInt(_cursorIndexOfHints);
            _item.time = _cursor.getLong(_cursorIndexOfTime);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUnlocked);
            _item.unlocked = _tmp != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object has to survive for later runs and is
          // released in finalize instead.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the shared query object to the pool when the callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
