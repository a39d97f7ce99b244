/*
 * Checks which screen the splash screen opens for each combination of stored login id and logout
 * id, by writing both preferences and reading the class of the next started activity.
 */
package com.example.user.alatiffy;

import android.content.Context;

import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class SplashRoutingTest extends ServerTestBase {

    private String routeWith(String userId, String logOutId) {
        Context context = RuntimeEnvironment.getApplication();
        Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.SP_LOGIN_ID, userId);
        Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.LOG_OUT_ID, logOutId);
        return nextStarted(launch(SplashScreen.class, null)).getComponent().getClassName();
    }

    @Test
    public void launchRoutesOnStoredIds() {
        // No login id leads to sign-up, a login id alone leads to login, and matching login and
        // logout ids lead to the home screen.
        assertEquals(SignupActivity.class.getName(), routeWith(null, null));
        assertEquals(LoginActivity.class.getName(), routeWith("7", null));
        assertEquals(HomeScreen.class.getName(), routeWith("7", "7"));
    }
}
