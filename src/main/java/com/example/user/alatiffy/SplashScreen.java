/*
 * Shows a splash layout with two animations, then after a fixed 3.5-second wait on a background
 * thread opens the next screen and closes itself. onCreate reads two shared-preference values into
 * fields before StartAnimations starts the thread, which uses them to pick the signup, login or
 * home screen. onDestroy interrupts the thread, and the thread's finally block closes the splash
 * on every exit path.
 */
package com.example.user.alatiffy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

public class SplashScreen extends AppCompatActivity {
    /**
     * Read once in onCreate; the thread only tests them for null to choose which screen to open.
     */
    String userID,loginUserId;
    Thread splashTread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        //----------------------------------getting the value from sharedPref for userId--------------------------------
        userID = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.SP_LOGIN_ID);
        //----------------------------------getting the value from sharedPref for LOG_OUT_ID--------------------------------
        loginUserId = Configuration.getSharedPrefrenceValue(getApplicationContext(), Constant.LOG_OUT_ID);
        // Runs after both preference reads, so the thread never sees these fields before they are
        // set.
        StartAnimations();
    }

    private void StartAnimations() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        anim.reset();
        LinearLayout l = (LinearLayout) findViewById(R.id.lin_lay);
        l.clearAnimation();
        l.startAnimation(anim);
        anim = AnimationUtils.loadAnimation(this, R.anim.translate);
        anim.reset();
        ImageView iv = (ImageView) findViewById(R.id.splash);
        iv.clearAnimation();
        iv.startAnimation(anim);
        // Runs off the UI thread so the wait does not block the animations that were just started.
        splashTread = new Thread() {
            @Override
            public void run() {
                int waited = 0;
                try {
                    // Sleeps in 100 ms steps, so 35 steps make 3500 ms; an interrupt during any
                    // sleep throws and skips the routing below.
                    while(waited < 3500) {
                        sleep(100);
                        waited += 100;
                    }
                    // Checked in order: a null userID goes to signup, otherwise a null loginUserId
                    // goes to login, otherwise the home screen opens with FLAG_ACTIVITY_CLEAR_TOP.
                    if(userID==null) {
                        startActivity(new Intent(getApplicationContext(), SignupActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        SplashScreen.this.finish();
                    }else if(loginUserId==null){
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        SplashScreen.this.finish();
                    }else if(userID!=null) {
                            startActivity(new Intent(getApplicationContext(), HomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            SplashScreen.this.finish();
                        }
                }catch(InterruptedException e) {
                    e.printStackTrace();
                }finally {
                    SplashScreen.this.finish();
                }
            }
        };
        splashTread.start();
    }

    /** Ends the wait when the user leaves the splash, so the thread opens no screen after it. */
    @Override
    protected void onDestroy() {
        splashTread.interrupt();
        super.onDestroy();
    }
}
