// Stand-in for Play services' Status with its obfuscated field names (not served); only the members this project calls.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import common.StatusDetails;

public class Status {
    public int d;
    public String n;

    public Status(int versionCode, int statusCode, String statusMessage, PendingIntent pendingIntent, StatusDetails details) {
    }
}
