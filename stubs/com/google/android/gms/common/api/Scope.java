// Stand-in for Play services' Scope (not served); only the members this project calls.
package com.google.android.gms.common.api;

public class Scope {
    public Scope(String scopeUri, int versionCode) {
    }
}
