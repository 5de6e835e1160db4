package app.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    @Deprecated
    public final Status status;

    public ApiException(Status status) {
        // Message is the status field d, a colon, then n or an empty string when n is null.
        super(status.d + ": " + (status.n != null ? status.n : ""));
        this.status = status;
    }
}
