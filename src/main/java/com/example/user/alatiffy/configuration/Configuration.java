package com.example.user.alatiffy.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.user.alatiffy.constant.Constant;

/**
 * Shared preference access and the network check used by every screen. Values are read from the
 * Constant.PREFS_NAME file; a key never stored, or stored as null, reads back as null.
 */
public class Configuration {

    public static String getSharedPrefrenceValue(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(Constant.PREFS_NAME, Context.MODE_PRIVATE);
        // A null default lets callers tell a missing key apart from a stored empty string.
        return prefs.getString(key, null);
    }

    /**
     * Stores the value under key in the preferences file prefsName; a null value removes the key,
     * so it reads back as null.
     */
    public static void setSharedPrefrenceValue(Context context, String prefsName, String key, String value) {
        // The setter takes a file name, but the getter always reads Constant.PREFS_NAME. A value
        // stored under another file name is never seen by the getter.
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously. A following read in this process already sees the
        // new value.
        editor.apply();
    }

    public static boolean isInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
