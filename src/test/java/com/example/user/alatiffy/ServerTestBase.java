/*
 * Runs one in-process MealServer for each test class and points the app's web-service host at it
 * before every test, so activities launched under Robolectric talk to it over real HTTP. The app's
 * requests finish on background threads, so the helpers poll: waitFor drives the main looper until
 * a condition holds, nextStarted uses it to catch the next activity an activity starts, and launch
 * brings an activity up to the resumed state.
 */
package com.example.user.alatiffy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.user.alatiffy.constant.Constant;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import mealserver.MealServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the replacement web server in-process and points the app's Constant setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static MealServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Asks for port 0; the port actually in use is read back later through server.port().
        server = MealServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        // Set again before each test because a test may point the host elsewhere, as the cash
        // retry test does.
        Constant.WS_HTTP = "http";
        Constant.WS_DOMAIN_NAME = "127.0.0.1:" + server.port();
    }

    /** Runs the main looper until the condition holds, as AsyncTasks finish on real threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Fifteen-second budget; idling the main looper runs results the background work has
        // posted, and the 20 ms sleep gives that work time.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", false);
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        // A one-element array lets the lambda keep what it found; getNextStartedActivity also
        // removes that intent from the shadow's queue.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; a null intent becomes a
        // plain explicit one for the type.
        ActivityController<T> controller = Robolectric.buildActivity(type,
                intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent);
        return controller.setup().get();
    }
}
