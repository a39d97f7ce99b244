// Stand-in for Google Cloud Messaging (com.google.android.gms.gcm), which can't be had here: only the
// members this app uses. register() hands back an id made once per install and kept in this
// stand-in's own preferences file, so the same install always gets the same id.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static final String PREFS = "gcm_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A fresh object each time: the state lives in the preferences file, not in this object. */
    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /** The sender ids are accepted but not used: there is no messaging server behind this stand-in. */
    public String register(String... senderIds) throws IOException {
        // Two registrations racing on a first run must not make two different ids.
        synchronized (GoogleCloudMessaging.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_REGISTRATION_ID, null);
            if (id == null) {
                id = "standin-" + UUID.randomUUID().toString().replace("-", "");
                // IOException comes only from a failed store here; GCM also throws it on network
                // errors.
                if (!prefs.edit().putString(KEY_REGISTRATION_ID, id).commit()) {
                    throw new IOException("could not store the registration id");
                }
            }
            return id;
        }
    }
}
