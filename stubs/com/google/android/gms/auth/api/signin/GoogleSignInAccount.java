// Stand-in for Play services' GoogleSignInAccount (not served); only what this project needs.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
