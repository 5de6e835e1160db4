/*
 * Seeds the level categories when Room first creates the database, writing an id, a display title,
 * a number and a flag for each category.
 */
package app.crossword;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class LevelCategoryInitializer extends RoomDatabase.Callback {
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        DatabaseMigrations.insertCategory(db, "classic", "Классические", 42, true);
        DatabaseMigrations.insertCategory(db, "figure", "Фигурные", 19, true);
        DatabaseMigrations.insertCategory(db, "hard", "Сложные", 30, true);
        DatabaseMigrations.insertCategory(db, "letter", "На одну букву", 22, true);
        // The only category inserted with the flag false.
        DatabaseMigrations.insertCategory(db, "tema", "Тематические", 9, false);
    }
}
