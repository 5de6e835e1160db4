/*
 * Logs errors and warnings through Android's Log, appending a formatted cause when one is given.
 * Every log call and the cause walk hold one shared lock, so output from different threads is
 * written one message at a time.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;

import org.checkerframework.dataflow.qual.Pure;

public final class LogUtil {
    public static final Object LOCK = new Object();

    @Pure
    public static void error(String tag, String message) {
        synchronized (LOCK) {
            Log.e(tag, formatMessage(message, null));
        }
    }

    @Pure
    public static void errorWithCause(String tag, String message, Throwable cause) {
        synchronized (LOCK) {
            Log.e(tag, formatMessage(message, cause));
        }
    }

    @Pure
    public static void warning(String tag, String message) {
        synchronized (LOCK) {
            Log.w(tag, formatMessage(message, null));
        }
    }

    @Pure
    public static void warningWithCause(String tag, String message, Exception cause) {
        synchronized (LOCK) {
            Log.w(tag, formatMessage(message, cause));
        }
    }

    @Pure
    public static String formatMessage(String message, Throwable cause) {
        String details;
        if (cause != null) {
            synchronized (LOCK) {
                Throwable current = cause;
                // Walks the cause chain: if any link is an UnknownHostException, a short
                // no-network note replaces the whole stack trace.
                while (true) {
                    if (current == null) {
                        details = Log.getStackTraceString(cause).trim().replace("\t", "    ");
                        break;
                    } else if (current instanceof UnknownHostException) {
                        details = "UnknownHostException (no network)";
                        break;
                    } else {
                        current = current.getCause();
                    }
                }
            }
        } else {
            details = null;
        }
        // Passes the message, a newline with two spaces, the details with every line break
        // followed by two spaces, and a closing newline to QuadConcat.concat; a two-line trace A,
        // B becomes A, newline, two spaces, B. With no cause, the message is returned unchanged.
        return !TextUtils.isEmpty(details) ? strings.QuadConcat.concat(message, "\n  ", details.replace("\n", "\n  "), "\n") : message;
    }
}
