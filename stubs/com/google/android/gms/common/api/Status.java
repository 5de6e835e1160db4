// Stand-in for Play services' Status (not served); only the members this project calls.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import common.StatusDetails;

public class Status {
    public int statusCode;
    public String statusMessage;

    public Status(int versionCode, int statusCode, String statusMessage, PendingIntent pendingIntent, StatusDetails details) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
