package talnetia.crossword;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;

import n5.x1_2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import talnetia.crossword.db.CrossDatabase;

/** Test helpers: run the main looper while the app's background work finishes. */
public final class Screens {
    /**
     * Static across tests: closeAll must run after each test to end these activities and forget
     * them.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts an activity as Android does; closeAll ends it with the test. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    /** Ends the test's activities, so that none of their background work lands in the next test. */
    public static void closeAll() {
        for (ActivityController<?> controller : started) {
            try {
                // An activity the test already ended throws here; that one is skipped.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyEnded) {
                // ended by the test itself
            }
        }
        started.clear();
    }

    /** Runs the main looper, its clock and the background threads until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds, about 5 seconds of looper time and 5 of real time, then the wait
        // fails.
        for (int i = 0; i < 100; i++) {
            // idleFor moves the looper clock forward, so delayed posts come due as well.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * One thread, so queries run one at a time in the order submitted.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    /** Runs a query off the main thread, where Room refuses it, as the app does. */
    public static <T> T inDatabase(Callable<T> query) throws Exception {
        // A failing query surfaces as an ExecutionException from get.
        return worker.submit(query).get();
    }

    /** The text of the last analytics event of that name, as the event hub's tracker logged it. */
    public static String lastEvent(String name) {
        // Later matches overwrite earlier ones, so the last one wins; null when none matched.
        String text = null;
        for (x1_2 event : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a.events) {
            if (name.equals(event.name)) text = event.params.getString("item_name");
        }
        return text;
    }

    public static CrossDatabase database() {
        // Needs MyApp to have been created, as Robolectric does from the manifest.
        return ((MyApp) MyApp.instance).appComponent.databaseProvider.get();
    }
}
