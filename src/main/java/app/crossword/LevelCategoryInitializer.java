package app.crossword;

import sqlite.CategoryRegistry;

import storage.Database.CategoryCallback;

public final class LevelCategoryInitializer extends CategoryCallback {
    @Override
    public final void populate(CategoryRegistry registry) {
        // The number is the level count for each category; the boolean is false only for "tema".
        DatabaseMigrations.insertCategory(registry, "classic", "Классические", 42, true);
        DatabaseMigrations.insertCategory(registry, "figure", "Фигурные", 19, true);
        DatabaseMigrations.insertCategory(registry, "hard", "Сложные", 30, true);
        DatabaseMigrations.insertCategory(registry, "letter", "На одну букву", 22, true);
        DatabaseMigrations.insertCategory(registry, "tema", "Тематические", 9, false);
    }
}
