/*
 * Checks the database that DatabaseFactory builds under Robolectric. A fresh build comes seeded
 * with categories and stores level scores, and a file already at schema version 24 is upgraded
 * with its category rows kept. Each test opens the database through open(), which stores it in db
 * so tearDown can close it. Row reads and writes run through Screens.inDatabase, and the level
 * list is watched with an RxJava TestSubscriber on the io scheduler.
 */
package talnetia.crossword.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static talnetia.crossword.Screens.inDatabase;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import data.DatabaseFactory;
import di.ApplicationModule;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class CrossDatabaseTest {
    private Application app;
    /**
     * Set only by open(), so it stays null in a test that fails before opening; tearDown checks
     * for that.
     */
    private CrossDatabase db;

    @Before
    public void setUp() {
        // The Robolectric application gives both the module the factory needs and the path of the
        // database file.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (db != null) db.close();
    }

    /**
     * Builds the database through the app's own module wiring and keeps it in db, so the helpers,
     * the assertions and tearDown all use one instance.
     */
    private CrossDatabase open() {
        return db = new DatabaseFactory(new ApplicationModule(app)).get();
    }

    /**
     * Returns null when no category has that id, which the upgrade test relies on for a category
     * it expects to be absent.
     */
    private DbCategory category(String id) throws Exception {
        return inDatabase(() -> db.categoryDao().getById(id));
    }

    @Test
    public void theFactoryBuildsASeededDatabaseThatKeepsScores() throws Exception {
        open();
        // The seeded hard category has 30 levels, is locked and is not local, while the seeded
        // tema category is unlocked.
        DbCategory hard = category("hard");
        assertEquals("Сложные", hard.name);
        assertEquals(30, hard.savedLevelsCount);
        assertTrue(hard.haveLock);
        assertFalse(hard.isLocal);
        assertFalse(category("tema").haveLock);

        // The first emission is the level table as it stands, which is empty on a fresh database.
        TestSubscriber<List<DbLevel>> scores = db.observeLevel().subscribeOn(Schedulers.io()).test();
        scores.awaitCount(1);
        assertTrue(scores.values().get(0).isEmpty());

        // saveScore takes the level id, score, hints used and seconds, so these two rows give a
        // total of 1000 + 250 = 1250.
        inDatabase(() -> {
            db.saveScore("classic_1", 1000, 2, 65);
            db.saveScore("hard_2", 250, 0, 30);
            return null;
        });
        DbLevel saved = inDatabase(() -> db.getLevelInfo("classic_1"));
        // The score column holds a text form rather than the number, and getRealScore returns the
        // 1000 that was saved.
        assertEquals("rs", saved.score);
        assertEquals(Integer.valueOf(1000), saved.getRealScore());
        assertEquals(2, saved.hints);
        assertEquals(65, saved.time);
        assertFalse(saved.unlocked);
        assertEquals(1250L, (long) inDatabase(db::getTotalScore));
        // each insert may be seen on its own, so wait for the list that holds both
        for (int i = 0; i < 100 && scores.values().get(scores.valueCount() - 1).size() < 2; i++) Thread.sleep(50);
        // If no single emission holds both rows within about 5 s (100 waits of 50 ms), this fails
        // on the last list seen.
        assertEquals(2, scores.values().get(scores.valueCount() - 1).size());
        scores.dispose();

        // an existing row keeps its score, a new one is created without any
        inDatabase(() -> {
            db.makeUnlocked("classic_1");
            db.makeUnlocked("letter_2");
            return null;
        });
        DbLevel unlocked = inDatabase(() -> db.getLevelInfo("classic_1"));
        assertTrue(unlocked.unlocked);
        assertEquals(Integer.valueOf(1000), unlocked.getRealScore());
        DbLevel created = inDatabase(() -> db.getLevelInfo("letter_2"));
        assertTrue(created.unlocked);
        assertNull(created.getRealScore());
        // A level that was never scored or unlocked has no row at all.
        assertNull(inDatabase(() -> db.getLevelInfo("quick_1")));
        // Unlocking adds no score, so the total stays at 1250.
        assertEquals(1250L, (long) inDatabase(db::getTotalScore));
    }

    @Test
    public void anOlderDatabaseIsMigratedWithItsRows() throws Exception {
        // Writes a version-24 file by hand under the name the factory opens, so open() finds an
        // existing older database and has to migrate it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DatabaseFactory.DATABASE_NAME), null);
        old.execSQL("CREATE TABLE `DbCategory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `savedLevelsCount` INTEGER NOT NULL, `name` TEXT, `id` TEXT, `is_local` INTEGER NOT NULL, `solved_count` INTEGER NOT NULL, `is_new` INTEGER NOT NULL DEFAULT 0)");
        // Each of the three categories gets a different solved count (5, 7 and 3), so each row can
        // be traced through the migration.
        old.execSQL("INSERT INTO DbCategory (savedLevelsCount, name, id, is_local, solved_count) VALUES (42, 'Классические', 'classic', 1, 5)");
        old.execSQL("INSERT INTO DbCategory (savedLevelsCount, name, id, is_local, solved_count) VALUES (20, 'На одну букву', 'letter', 1, 7)");
        old.execSQL("INSERT INTO DbCategory (savedLevelsCount, name, id, is_local, solved_count) VALUES (8, 'Тематические', 'tema', 1, 3)");
        old.setVersion(24);
        old.close();

        open();
        DbCategory letter = category("letter");
        assertEquals("the solved count survives the rebuilt row", 7, letter.solvedCount);
        // The old letter row had 20 levels and the migrated one has 22, so the migration rewrites
        // the level count but keeps solved_count.
        assertEquals(22, letter.savedLevelsCount);
        assertEquals(3, category("tema").solvedCount);
        assertEquals(5, category("classic").solvedCount);
        assertNull("no seeding on an upgrade", category("hard"));
        inDatabase(() -> {
            db.saveScore("tema_1", 10, 1, 5);
            return null;
        });
        // The level table works after the upgrade: a single score of 10 gives a total of 10.
        assertEquals(10L, (long) inDatabase(db::getTotalScore));
    }
}
