package database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Writes category rows straight into the DbCategory table, for the schema steps and the first
 * creation of the database, where the DAOs cannot be used yet.
 */
public class DatabaseHelper {

    /**
     * Column names must match the DbCategory table of the schema version being written.
     */
    public static void addCategory(SupportSQLiteDatabase db, String id, String name, int savedLevels,
                                   boolean isLocal, boolean haveLock, int solvedCount) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("savedLevelsCount", savedLevels);
        values.put("solved_count", solvedCount);
        values.put("is_local", isLocal);
        values.put("is_new", false);
        values.put("have_lock", haveLock);
        // CONFLICT_REPLACE: a row with the same id is replaced whole, resetting its counts and
        // is_new to false.
        db.insert("DbCategory", SQLiteDatabase.CONFLICT_REPLACE, values);
    }
}
