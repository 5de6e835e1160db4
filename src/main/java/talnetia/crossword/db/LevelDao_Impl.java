package talnetia.crossword.db;

import android.annotation.SuppressLint;
import android.database.Cursor;

import b1.e_2;

import c1.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import y0.c_2;
import y0.i_2;
import y0.k_2;
import y0.p_2;
import y0.r_2;

@SuppressWarnings({"unchecked", "deprecation"})
public class LevelDao_Impl implements LevelDao {
  private final i_2 __db;

  private final c_2<DbLevel> __insertionAdapterOfDbLevel;

  private final r_2 __preparedStmtOfMakeUnlocked;

  private final r_2 __preparedStmtOfDelete;

  public LevelDao_Impl(i_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbLevel = new c_2<DbLevel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means inserting a level that already has a row overwrites the whole
        // row, including its unlocked flag.
        return "INSERT OR REPLACE INTO `DbScore`(`level`,`score`,`hints`,`time`,`unlocked`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(e_2 stmt, DbLevel value) {
        // Null strings are bound as SQL NULL explicitly rather than passed to the string binder.
        if (value.levelName == null) {
          ((c1.e_2) stmt).e(1);
        } else {
          ((c1.e_2) stmt).f(value.levelName, 1);
        }
        if (value.score == null) {
          ((c1.e_2) stmt).e(2);
        } else {
          ((c1.e_2) stmt).f(value.score, 2);
        }
        ((c1.e_2) stmt).c(3, value.hints);
        ((c1.e_2) stmt).c(4, value.time);
        final int _tmp;
        // SQLite has no boolean type, so unlocked is stored as 1 or 0 and read back as true for
        // any non-zero value.
        _tmp = value.unlocked ? 1 : 0;
        ((c1.e_2) stmt).c(5, _tmp);
      }
    };
    this.__preparedStmtOfMakeUnlocked = new r_2(__db) {
      @Override
      public String createQuery() {
        // LIKE matches case-insensitively for ASCII and treats % and _ in the argument as
        // wildcards, so one call can unlock several levels.
        final String _query = "UPDATE DbScore SET unlocked = 1 WHERE level like ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new r_2(__db) {
      @Override
      public String createQuery() {
        // Uses the same LIKE matching as makeUnlocked, so a pattern argument can delete more than
        // one row.
        final String _query = "DELETE FROM DbScore WHERE level like ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbLevel level) {
    // The single insert runs inside its own transaction so that a failure leaves the table
    // unchanged.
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
      // The whole list is written in one transaction, so either every row lands or none does.
      __insertionAdapterOfDbLevel.insert(levelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void makeUnlocked(final String level) {
    // The acquired statement has to be released after use so the shared prepared statement can be
    // handed out again.
    final e_2 _stmt = __preparedStmtOfMakeUnlocked.acquire();
    __db.beginTransaction();
    if (level == null) {
      try {
        ((c1.e_2) _stmt).e(1);
      } catch (Throwable e) {
        __db.endTransaction();
        __preparedStmtOfMakeUnlocked.release(_stmt);
      }
    } else {
      ((c1.e_2) _stmt).f(level, 1);
    }
    final f_2 _update = (f_2) _stmt;
    // Runs the UPDATE; the transaction commits only after the statement has executed.
    _update.h();
    __db.setTransactionSuccessful();
    __db.endTransaction();
    __preparedStmtOfMakeUnlocked.release(_update);
  }

  @Override
  public void delete(final String level) {
    final e_2 _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    if (level == null) {
      try {
        ((c1.e_2) _stmt).e(1);
      } catch (Throwable e) {
        __db.endTransaction();
        __preparedStmtOfDelete.release(_stmt);
      }
    } else {
      ((c1.e_2) _stmt).f(level, 1);
    }
    final f_2 _update = (f_2) _stmt;
    // Runs the DELETE; it is committed and the statement released afterwards, in that order.
    _update.h();
    __db.setTransactionSuccessful();
    __db.endTransaction();
    __preparedStmtOfDelete.release(_update);
  }

  @Override
  public List<DbLevel> getAll() {
    final String _sql = "SELECT * FROM DbScore";
    // The query takes no bind arguments, so the statement is created with zero slots.
    final k_2 _statement = k_2.a(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfHints = _cursor.getColumnIndexOrThrow("hints");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfUnlocked = _cursor.getColumnIndexOrThrow("unlocked");
      // Presizes the list to the row count; an empty table yields an empty list, never null.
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
      _cursor.close();
      // Releases the query statement after the cursor is closed, on both the normal and the
      // exception path.
      _statement.h();
    }
  }

  @SuppressLint("RestrictedApi")
  @Override
  public DbLevel getByLevel(final String level) {
    final String _sql = "SELECT * FROM DbScore WHERE level like ?";
    // One bind slot for the level pattern; a null level is bound as NULL, which matches no rows
    // under LIKE.
    final k_2 _statement = k_2.a(_sql, 1);
    int _argIndex = 1;
    if (level == null) {
      _statement.f(_argIndex);
    } else {
      _statement.g(level, _argIndex);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfHints = _cursor.getColumnIndexOrThrow("hints");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfUnlocked = _cursor.getColumnIndexOrThrow("unlocked");
      final DbLevel _result;
      // Only the first matching row is returned, so a pattern that matches several levels silently
      // drops the rest.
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
      _cursor.close();
      _statement.h();
      return _result;
    } catch (Throwable e) {
      _cursor.close();
      _statement.h();
      return null;
    }
  }

  @Override
  public i8.c_2<List<DbLevel>> observeScores() {
    final String _sql = "SELECT * FROM DbScore";
    final k_2 _statement = k_2.a(_sql, 0);
    // Re-runs the query whenever DbScore changes and emits the fresh list to subscribers.
    return p_2.a(__db, new String[]{"DbScore"}, new Callable<List<DbLevel>>() {
      @Override
      public List<DbLevel> call() {
        // The statement is reused for every re-query, so only the cursor is closed per call.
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
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement lives as long as the callable, so it is released only when the callable is
        // collected.
        _statement.h();
      }
    });
  }
}
