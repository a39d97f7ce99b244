/*
 * Shows the subscription-tracking screen by inflating its layout, with no further setup or
 * behaviour.
 */
package com.example.user.alatiffy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TrackSubscriptionOrder extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_subscription_order);
    }
}
