package app.crossword;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class LevelCategoryInitializer extends RoomDatabase.Callback {
    @Override
    public final void onCreate(SupportSQLiteDatabase registry) {
        // The number is the level count for each category; the boolean is false only for "tema".
        DatabaseMigrations.insertCategory(registry, "classic", "Классические", 42, true);
        DatabaseMigrations.insertCategory(registry, "figure", "Фигурные", 19, true);
        DatabaseMigrations.insertCategory(registry, "hard", "Сложные", 30, true);
        DatabaseMigrations.insertCategory(registry, "letter", "На одну букву", 22, true);
        DatabaseMigrations.insertCategory(registry, "tema", "Тематические", 9, false);
    }
}
