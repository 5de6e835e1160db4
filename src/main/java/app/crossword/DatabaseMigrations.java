/*
 * Room schema migrations for the app database up to version 28, plus helpers for the level files
 * and category rows. Both the 1→21 and the 20→21 steps rebuild the category table, and later steps
 * then add columns, insert or recreate category rows and create the score table. Each step relies
 * on the columns created by earlier ones, e.g. 23→24 writes is_new, which 22→23 adds. The class
 * also maps a category id to its level folder and orders LevelInfo lists for display.
 */
package app.crossword;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;
import talnetia.crossword.core.LevelInfo;
import timber.log.Timber;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import util.PathUtils;

import java.io.File;
import java.util.Comparator;

public final class DatabaseMigrations extends DatabaseHelper {
    /**
     * Jumps straight from version 1 to 21 with the same rebuild as 20→21, so upgradeCategoryTable
     * must cope with the oldest column layout as well as the newer one.
     */
    public static final Migration MIGRATION_1_21 = new Migration(1, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            upgradeCategoryTable(database);
        }
    };

    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            upgradeCategoryTable(database);
        }
    };

    /**
     * Empty body: the schema is unchanged, but Room still needs a registered step to pass through
     * version 22.
     */
    public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // NOT NULL with a DEFAULT is required because SQLite must fill the new column for the
            // rows that already exist.
            database.execSQL("ALTER TABLE `DbCategory` ADD COLUMN `is_new` INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // add HARD category
            {
                ContentValues values = new ContentValues();
                values.put("id", "hard");
                values.put("name", "Сложные");
                values.put("savedLevelsCount", 15);
                values.put("solved_count", 0);
                values.put("is_local", true);
                values.put("is_new", true);
                // CONFLICT_REPLACE lets the insert replace any existing row that clashes with it
                // on a constraint.
                database.insert("DbCategory", SQLiteDatabase.CONFLICT_REPLACE, values);
            }
        }
    };

    public static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // add have_lock column
            {
                // The new column is added first because the rows recreated below go through
                // addCategory.
                database.execSQL(String.format("ALTER TABLE %s ADD COLUMN have_lock INTEGER NOT NULL DEFAULT 0", "DbCategory"));
            }
            // take solved level count
            int solvedLetter = 0;
            {
                // The solved counts must be read before the DELETE below removes the rows; a
                // missing row leaves the count at 0. LIKE with no wildcards matches the id
                // exactly, except that SQLite ignores ASCII case.
                Cursor c = database.query(String.format("SELECT solved_count FROM %s WHERE id like '%s'", "DbCategory", "letter"));
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    solvedLetter = c.getInt(0);
                }
                c.close();
            }
            int solvedTema = 0;
            {
                Cursor c = database.query(String.format("SELECT solved_count FROM %s WHERE id like '%s'", "DbCategory", "tema"));
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    solvedTema = c.getInt(0);
                }
                c.close();
            }
            // delete TYPE_LETTER and TYPE_TEMA
            {
                database.execSQL(String.format("DELETE FROM %s WHERE id like '%s' OR id like '%s'", "DbCategory", "letter", "tema"));
            }
            // add TYPE_LETTER and TYPE_TEMA with have_lock
            {
                // Recreates both categories with new saved-level counts (22 and 9), passing the
                // solved counts read above as the last argument so player progress survives the
                // rebuild.
                DatabaseHelper.addCategory(database, "letter", "На одну букву", 22, true, false, solvedLetter);
                DatabaseHelper.addCategory(database, "tema", "Тематические", 9,     true, false, solvedTema);
            }
        }
    };

    public static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // Create the DbScore table
            database.execSQL("CREATE TABLE IF NOT EXISTS `DbScore` (`level` TEXT NOT NULL, `score` TEXT, PRIMARY KEY(`level`))");
        }
    };

    public static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // SQLite's ALTER TABLE adds one column per statement, so each column needs its own
            // call.
            database.execSQL("ALTER TABLE `DbScore` ADD COLUMN hints INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `DbScore` ADD COLUMN time INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `DbScore` ADD COLUMN `unlocked` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Rebuilds DbCategory by copying: it creates DbCategory2, seeds the local classic (42 levels)
     * and figure (19) rows, copies the old rows with is_local and solved_count set to 0, then
     * drops the old table and renames the new one.
     */
    public static void upgradeCategoryTable(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE `DbCategory2` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `savedLevelsCount` INTEGER NOT NULL, `name` TEXT, `id` TEXT, `is_local` INTEGER NOT NULL, `solved_count` INTEGER NOT NULL)");

        {
            ContentValues values = new ContentValues();
            values.put("id", "classic");
            values.put("name", "Классические");
            values.put("savedLevelsCount", 42);
            values.put("solved_count", 0);
            values.put("is_local", true);
            database.insert("DbCategory2", SQLiteDatabase.CONFLICT_IGNORE, values);
        }

        {
            ContentValues values = new ContentValues();
            values.put("id", "figure");
            values.put("name", "Фигурные");
            values.put("savedLevelsCount", 19);
            values.put("solved_count", 0);
            values.put("is_local", true);
            database.insert("DbCategory2", SQLiteDatabase.CONFLICT_IGNORE, values);
        }

        try {
            // Older schemas name the level count column levelsSaved, so the copy script selects
            // whichever column the old table actually has.
            boolean oldLevelsSaved = TableInfo.read(database, "DbCategory").columns.containsKey("levelsSaved");
            String script;
            if (oldLevelsSaved) {
                script = "INSERT INTO `DbCategory2` (savedLevelsCount, name, id, is_local, solved_count)" +
                        " SELECT levelsSaved, name, id, 0, 0 FROM `DbCategory`";
            } else {
                script = "INSERT INTO `DbCategory2` (savedLevelsCount, name, id, is_local, solved_count)" +
                        " SELECT savedLevelsCount, name, id, 0, 0 FROM `DbCategory`";
            }
            database.execSQL(script);
        } catch (Throwable e) {
            Timber.e(e, e.getMessage());
        }

        database.execSQL("DROP TABLE `DbCategory`");
        database.execSQL("ALTER TABLE `DbCategory2` RENAME TO `DbCategory`");
    }


    /**
     * Classic levels live directly in files/levels, and every other category in a subfolder named
     * after its id, e.g. "tema" gives <filesDir>/levels joined with "tema" by PathUtils.combine. A
     * null categoryId throws at equals.
     */
    public static File getLevelsDir(Context context, String categoryId) {
        String relPath;  // relative path for category
        if (categoryId.equals("classic")) {
            relPath = "levels";

        } else  {
            relPath = PathUtils.combine("levels", categoryId);
        }

        File root = new File(context.getFilesDir().getAbsolutePath(), relPath);
        return root;
    }


    /**
     * Сортировка уровней по номеру, иначе по имени
     */
    public static final class LevelComparator implements Comparator {
        /**
         * Set to the category id plus an underscore, e.g. "letter_", and stripped from file names
         * before they are parsed as numbers.
         */
        public final String filePrefix;
        public String category;

        public LevelComparator(String category) {
            this.category = category;
            this.filePrefix = category + "_";
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            // Raw Comparator: both arguments are cast to LevelInfo, so any other type throws
            // ClassCastException.
            LevelInfo left = (LevelInfo) lhs;
            LevelInfo right = (LevelInfo) rhs;

            // For classic and hard, the level names are compared as numbers, so "2" sorts before
            // "10"; a plain string comparison would put "10" first. Names that aren't numbers
            // parse as 0 and tie with each other.
            if ("classic".equals(category) || "hard".equals(category)) {
                int leftNumber = 0;
                try {
                    leftNumber = Integer.parseInt(left.name);
                } catch (NumberFormatException e) {
                }
                int rightNumber = 0;
                try {
                    rightNumber = Integer.parseInt(right.name);
                } catch (NumberFormatException e) {
                }

                if (leftNumber < rightNumber) {
                    return -1;
                }
                else if (leftNumber == rightNumber) {
                    return 0;
                }
                else {
                    return 1;
                }
            }

            // For letter and tema, every occurrence of the prefix is removed from the file field
            // before parsing, e.g. "letter_7" gives 7; text that still isn't a number counts as 0.
            if ("letter".equals(category) || "tema".equals(category)) {
                try {
                    String leftText = left.file.replace(filePrefix, "");
                    int leftNumber = 0;
                    try {
                        leftNumber = Integer.parseInt(leftText);
                    } catch (NumberFormatException e) {
                    }
                    String rightText = right.file.replace(filePrefix, "");
                    int rightNumber = 0;
                    try {
                        rightNumber = Integer.parseInt(rightText);
                    } catch (NumberFormatException e) {
                    }

                    if (leftNumber < rightNumber) {
                        return -1;
                    }
                    else if (leftNumber == rightNumber) {
                        return 0;
                    }
                    else {
                        return 1;
                    }
                } catch (Throwable e) {
                    Timber.e(e);
                }
            }

            // Every other category is ordered by a case-sensitive lexicographic comparison of the
            // names.
            return left.name.compareTo(right.name);
        }
    }

    /**
     * Passes false and a solved count of 0 for the two addCategory arguments this method doesn't
     * take.
     */
    public static void insertCategory(SupportSQLiteDatabase db, String id, String name, int savedLevels, boolean haveLock) {
        DatabaseHelper.addCategory(db, id, name, savedLevels, false, haveLock, 0);
    }
}
