package talnetia.crossword;

import android.os.Looper;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import talnetia.crossword.db.CrossDatabase;

/** Test helpers: run the main looper while the app's background work finishes. */
public final class Screens {

    /** Runs the main looper, its clock and the background threads until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The app's database, which refuses queries on the main thread. */
    public static <T> T inDatabase(Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    public static CrossDatabase database() {
        return ((MyApp) MyApp.instance).appComponent.databaseProvider.get();
    }
}
