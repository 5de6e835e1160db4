/*
 * Implemented by any result object that reports its outcome through a Status.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
