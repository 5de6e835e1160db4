package app.api;

import connection.ConnectionFailedListener;
import connection.ConnectionListener;

import java.util.Collections;
import java.util.WeakHashMap;

@Deprecated
public abstract class ApiBase {

    /**
     * Runs once when the class loads; the created set is dropped at once, so it holds nothing.
     */
    static
    {
        // A weakly keyed set is created here; it is not kept.
        Collections.newSetFromMap(new WeakHashMap<>());
    }

    @Deprecated
    public interface LegacyCallbacks extends ConnectionFailedListener {
    }

    @Deprecated
    public interface LegacyClientCallbacks extends ConnectionListener {
    }
}
