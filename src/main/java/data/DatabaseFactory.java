/*
 * Builds the Room database crossword.db over the application, with every schema migration and the
 * callback for a newly created file registered.
 */
package data;

import androidx.room.Room;

import app.crossword.DatabaseMigrations;
import app.crossword.LevelCategoryInitializer;

import di.ApplicationModule;

import javax.inject.Provider;

import talnetia.crossword.db.CrossDatabase;

/**
 * Opens the game's Room database: the schema steps bring an older file up to date, and a new
 * file gets its categories from LevelCategoryInitializer.
 */
public final class DatabaseFactory implements Provider<CrossDatabase> {
    public static final String DATABASE_NAME = "crossword.db";

    private final ApplicationModule module;

    public DatabaseFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public CrossDatabase get() {
        // Room chains the registered migrations from the file's version up to the current one.
        // Both 1_21 and 20_21 bring older files to 21, and the single steps go on from there. A
        // version with no path through these migrations makes the open fail. Each get() builds a
        // new database object.
        return Room.databaseBuilder(module.application, CrossDatabase.class, DATABASE_NAME)
                .addMigrations(DatabaseMigrations.MIGRATION_1_21, DatabaseMigrations.MIGRATION_20_21,
                        DatabaseMigrations.MIGRATION_21_22, DatabaseMigrations.MIGRATION_22_23,
                        DatabaseMigrations.MIGRATION_23_24, DatabaseMigrations.MIGRATION_24_25,
                        DatabaseMigrations.MIGRATION_25_26, DatabaseMigrations.MIGRATION_26_27,
                        DatabaseMigrations.MIGRATION_27_28)
                .addCallback(new LevelCategoryInitializer())
                .build();
    }
}
