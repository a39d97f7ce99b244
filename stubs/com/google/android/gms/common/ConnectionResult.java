// Stand-in for Google Play services (com.google.android.gms), which can't be had here: only the
// members this app uses.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
