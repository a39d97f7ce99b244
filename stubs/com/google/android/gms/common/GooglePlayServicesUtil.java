// Stand-in for Google Play services (com.google.android.gms), which can't be had here: only the
// members this app uses. The services always report themselves available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** No error can be resolved by the user here, since none is ever reported. */
    public static boolean isUserRecoverableError(int errorCode) {
        return false;
    }

    /**
     * Always gives a plain dialog and ignores requestCode, unlike Play services' resolution
     * dialog.
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (error " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
