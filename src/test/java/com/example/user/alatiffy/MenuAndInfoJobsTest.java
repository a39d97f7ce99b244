/*
 * Robolectric tests that drive the app's home, weekly menu, coupon, terms, referral and address
 * screens against a running meal server, using the launch, nextStarted and waitFor helpers
 * inherited from ServerTestBase. Test users are made by posting straight to signup.php, and the
 * returned id and details are then written into the shared preferences the screens read, which
 * stands in for a login. Some tests point Constant.WS_DOMAIN_NAME at a second server that is
 * started once and shared through a static field; its data holds version "2.0" and no coupons.
 * Expected texts come either from that inline JSON or from the default data file.
 */
package com.example.user.alatiffy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.fragment.FragmentForDeluxeMenu;
import com.example.user.alatiffy.fragment.FragmentForExecutiveMenu;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.AfterClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import mealserver.MealServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuAndInfoJobsTest extends ServerTestBase {

    /** A second server whose data holds version "2.0" and no coupons, started on first use. */
    private static MealServer other;

    /**
     * Runs once after every test in the class has finished; other stays null unless some test
     * called useOtherServer, hence the check.
     */
    @AfterClass
    public static void stopOther() {
        if (other != null) {
            other.stop();
        }
    }

    /**
     * Builds the second server only on its first call, then reuses it; the domain is rewritten on
     * every call so each calling test switches to it even when an earlier test already started it.
     */
    private static void useOtherServer() throws Exception {
        if (other == null) {
            Path data = Files.createTempFile("mealserver", ".json");
            // Removes the temporary data file when the JVM exits.
            data.toFile().deleteOnExit();
            Files.write(data, "{\"version\": \"2.0\", \"coupons\": []}".getBytes("UTF-8"));
            // Port 0 is passed to start, and the port actually used is read back through port()
            // when building the domain.
            other = MealServer.start(0, data.toString());
        }
        Constant.WS_DOMAIN_NAME = "127.0.0.1:" + other.port();
    }

    /**
     * Sends the form params to the given page, parses the reply as a JSON array and returns its
     * first object; a reply that is not an array of objects fails with a cast error, and an empty
     * array fails with an index error.
     */
    private static JSONObject post(String page, String params) throws Exception {
        return (JSONObject) ((JSONArray) new JSONParser().parse(RestFullWS.serverRequest(params, page))).get(0);
    }

    /** Signs a user up on the server in use and stores what login leaves in the prefs; returns the id. */
    private static String loggedIn(String name, String email) throws Exception {
        // Spaces in the name become '+' as form encoding expects, e.g. "Hema Joshi" is sent as
        // "Hema+Joshi"; the email doubles as device_id, so each test user gets its own value.
        String id = (String) post("signup.php", "fullname=" + name.replace(' ', '+') + "&email=" + email
                + "&password=pw12345&mobile=9000000001&device_id=" + email).get("user_id");
        Context c = RuntimeEnvironment.getApplication();
        // The same id is stored as both the login id and the log-out id.
        Configuration.setSharedPrefrenceValue(c, Constant.PREFS_NAME, Constant.SP_LOGIN_ID, id);
        Configuration.setSharedPrefrenceValue(c, Constant.PREFS_NAME, Constant.LOG_OUT_ID, id);
        Configuration.setSharedPrefrenceValue(c, Constant.PREFS_NAME, Constant.USER_NAME, name);
        Configuration.setSharedPrefrenceValue(c, Constant.PREFS_NAME, Constant.USER_EMAIL, email);
        return id;
    }

    /**
     * Waits until a dialog has been shown and then dismissed, and returns it; the one-element
     * array lets the lambda store the dialog it checked.
     */
    private static Dialog latestDialogClosed() {
        Dialog[] d = new Dialog[1];
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && !d[0].isShowing());
        return d[0];
    }

    private static String text(View root, int id) {
        // Fails with a cast error if the view is not a TextView, or with a null pointer if the id
        // is not found under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Texts of the views ids in row pos of the list, scrolled into view. */
    private static String row(RecyclerView list, int pos, int... ids) {
        // Scrolling and then idling the main looper lets the RecyclerView lay out the row; without
        // that, findViewHolderForAdapterPosition can return null for rows that are off screen.
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        View v = list.findViewHolderForAdapterPosition(pos).itemView;
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            // A separator is added only before the second and later values, e.g. ids for code and
            // discount give "TIFFY20|(20%)".
            b.append(b.length() == 0 ? "" : "|").append(text(v, id));
        }
        return b.toString();
    }

    private static String className(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void homeShowsUserAndOpensEveryScreen() throws Exception {
        // Preferences must be set before launch so the drawer header is filled from them.
        loggedIn("Hema Joshi", "hema@home.in");
        HomeScreen home = launch(HomeScreen.class, null);
        // version.php says "1.0", the app's versionName: the check's dialog closes, no update prompt.
        assertFalse(latestDialogClosed() instanceof AlertDialog);
        NavigationView nav = home.findViewById(R.id.nav_view);
        View header = nav.getHeaderView(0);
        assertEquals("Hema Joshi", text(header, R.id.namedrawer));
        assertEquals("hema@home.in", text(header, R.id.emailDrawer));

        // Each click must start exactly the asserted screen; nextStarted takes that intent off the
        // activity.
        home.findViewById(R.id.placeCard).performClick();
        assertEquals(AlacarteMenuList.class.getName(), className(nextStarted(home)));
        home.findViewById(R.id.subcription).performClick();
        assertEquals(SubscriptionActivity.class.getName(), className(nextStarted(home)));
        header.findViewById(R.id.headerdrawer).performClick();
        Intent profile = nextStarted(home);
        assertEquals(EditProfile.class.getName(), className(profile));
        // The profile screen is opened with page "third".
        assertEquals("third", profile.getStringExtra("page"));

        // Parallel arrays: choosing items[i] from the drawer menu must start screens[i], so their
        // order must stay matched.
        int[] items = {R.id.mymenus, R.id.myorder, R.id.mysubscription, R.id.mycoupons, R.id.myaddress,
                R.id.termcondtion, R.id.referralearn};
        Class<?>[] screens = {NewMenuActivity.class, MyOrders.class, AllSubscriptionId.class, MyCouponsActivity.class,
                Editlocation.class, TermAndCondition.class, RefferAndEarn.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            Intent started = nextStarted(home);
            assertEquals(screens[i].getName(), className(started));
            // Only the address entry also carries type "Y".
            if (items[i] == R.id.myaddress) {
                assertEquals("Y", started.getStringExtra("type"));
            }
        }
    }

    @Test
    public void differentServerVersionShowsNonCancelableUpdateDialog() throws Exception {
        // The other server reports "2.0", which differs from the "1.0" the default server reports,
        // so the check prompts for an update.
        useOtherServer();
        HomeScreen home = launch(HomeScreen.class, null);
        Dialog[] d = new Dialog[1];
        // Waits for an AlertDialog in particular, because the check's own loading dialog is
        // another kind of Dialog.
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog);
        AlertDialog update = (AlertDialog) d[0];
        assertTrue(update.isShowing());
        assertFalse(shadowOf(update).isCancelable());
        // The positive button must open a store page through an ACTION_VIEW intent with a market
        // URI.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details"));
    }

    @Test
    public void versionCheckRunsOnReturnNotOnLeavingAndAlwaysCloses() throws Exception {
        // setup takes the screen through create, start and resume, which starts the first version
        // check.
        ActivityController<HomeScreen> home = Robolectric.buildActivity(HomeScreen.class).setup();
        Dialog check = latestDialogClosed();
        // Leaving the screen after that check has closed must not run a new check or reopen the
        // dialog.
        home.pause().stop();
        assertFalse(check.isShowing());
        // Back on the screen the check runs again, here against a server with a newer version.
        useOtherServer();
        // restart and resume bring the screen back, which must start a fresh check against the
        // other server.
        home.restart().resume();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // No answer from version.php: the check's dialog still closes, with no update prompt.
        Constant.WS_DOMAIN_NAME = "127.0.0.1:1";
        launch(HomeScreen.class, null);
        assertFalse(latestDialogClosed() instanceof AlertDialog);
    }

    /** Screens closed while their download runs leave no dialog up, then or when it ends. */
    @Test
    public void screensClosedDuringDownloadLeaveNoDialog() throws Exception {
        useOtherServer();
        // Both screens start a download as soon as they are created, so create alone is enough to
        // show the loading dialog.
        Class<?>[] types = {HomeScreen.class, NewMenuActivity.class};
        for (Class<?> type : types) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type.asSubclass(Activity.class)).create();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // Finishing and destroying while the download runs must close the loading dialog at
            // once.
            c.get().finish();
            c.destroy();
            assertFalse(loading.isShowing());
            boolean[] done = {false};
            // SERIAL_EXECUTOR runs tasks one at a time in order, so this marker runs only after a
            // task queued on it earlier; idling the main looper afterwards delivers that task's
            // results on the main thread.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> done[0] = true);
            waitFor(() -> done[0]);
            shadowOf(Looper.getMainLooper()).idle();
            // The latest dialog is still the loading one, so the finished download opened no new
            // dialog.
            assertTrue(ShadowDialog.getLatestDialog() == loading);
        }
    }

    @Test
    public void addressPickerClosedWithoutResultChangesNothing() {
        // A selected city id is stored first so the screen has a city to show.
        Configuration.setSharedPrefrenceValue(RuntimeEnvironment.getApplication(), Constant.PREFS_NAME, Constant.USER_SELECTED_CITY_ID, "1");
        Editlocation loc = launch(Editlocation.class,
                new Intent(RuntimeEnvironment.getApplication(), Editlocation.class).putExtra("type", "Y"));
        String before = text(loc.getWindow().getDecorView(), R.id.city_name) + "|" + text(loc.getWindow().getDecorView(), R.id.area);
        for (int id : new int[]{R.id.citylayout, R.id.area}) {
            loc.findViewById(id).performClick();
            // Each picker is answered with RESULT_CANCELED and no data, which must leave the shown
            // city and area as they were.
            shadowOf(loc).receiveResult(shadowOf(loc).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        }
        assertEquals(before, text(loc.getWindow().getDecorView(), R.id.city_name) + "|" + text(loc.getWindow().getDecorView(), R.id.area));
        assertFalse(loc.isFinishing());
    }

    @Test
    public void secondBackWithinTwoSecondsLeavesForLauncher() {
        HomeScreen home = launch(HomeScreen.class, null);
        // Lets the version check's dialog open and close first so it does not interfere with the
        // BACK presses.
        latestDialogClosed();
        home.onBackPressed();
        // The first BACK only shows the warning and starts nothing.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onBackPressed();
        // The second BACK within the window starts the home launcher intent.
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));

        // Two seconds after a first BACK the next one only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void weeklyMenuListsEachDayPerTabFromServer() throws Exception {
        // Expected menus are read from the default data file, keyed by kind and then by day name.
        JSONObject week = (JSONObject) ((JSONObject) new JSONParser()
                .parse(new FileReader(MealServer.DEFAULT_DATA))).get("week_menu");
        String[] days = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
        int[] rowIds = {R.id.dayName, R.id.menulist, R.id.dinnerlist};

        NewMenuActivity menu = launch(NewMenuActivity.class, null);
        ViewPager pager = menu.findViewById(R.id.tabanim_viewpager);
        // Waits until the pager has its adapter and both menu fragments exist.
        waitFor(() -> pager.getAdapter() != null && menu.getSupportFragmentManager().getFragments().size() == 2);
        RecyclerView[] lists = new RecyclerView[2];
        for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
            // The executive list goes to slot 0 and the deluxe list to slot 1; any other fragment
            // gives index -1 and fails the test with an index error.
            lists[f instanceof FragmentForExecutiveMenu ? 0 : f instanceof FragmentForDeluxeMenu ? 1 : -1] =
                    f.getView().findViewById(R.id.venue_list);
        }
        String[] kinds = {"executive", "deluxe"};
        for (int k = 0; k < 2; k++) {
            assertEquals(7, lists[k].getAdapter().getItemCount());
            for (int i = 0; i < 7; i++) {
                JSONArray meals = (JSONArray) ((JSONObject) week.get(kinds[k])).get(days[i]);
                // Each row must read day, then first meal, then second meal, e.g. row 0 of the
                // executive list is "Monday|" plus that day's two entries from the file.
                assertEquals(days[i] + "|" + meals.get(0) + "|" + meals.get(1), row(lists[k], i, rowIds));
            }
        }
        TabLayout tabs = menu.findViewById(R.id.tabanim_tabs);
        // Tab selection and pager page must stay in step both ways.
        assertEquals(0, pager.getCurrentItem());
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());

        // MenuActivity lists the executive week the same way.
        MenuActivity old = launch(MenuActivity.class, null);
        RecyclerView list = old.findViewById(R.id.venue_list);
        waitFor(() -> list.getAdapter() != null);
        JSONArray sunday = (JSONArray) ((JSONObject) week.get("executive")).get("Sunday");
        // Row 6 is the seventh day, Sunday.
        assertEquals("Sunday|" + sunday.get(0) + "|" + sunday.get(1), row(list, 6, rowIds));
    }

    @Test
    public void couponsShowValidityPercentAndApplied() throws Exception {
        String id = loggedIn("Ravi Coupon", "ravi@coupons.in");
        // Applying TIFFY20 to a 200 price for this user must succeed, so the list below shows it
        // as applied.
        assertEquals("success", post("coupon_apply.php", "user_id=" + id + "&price=200&code=TIFFY20").get("result"));
        MyCouponsActivity coupons = launch(MyCouponsActivity.class, null);
        RecyclerView list = coupons.findViewById(R.id.mycouponList);
        waitFor(() -> list.getAdapter() != null);
        // Three coupons are listed in the server's order, each showing its code, percent, validity
        // date and applied state.
        assertEquals(3, list.getAdapter().getItemCount());
        int[] ids = {R.id.coupontCode, R.id.dicountPrice, R.id.validity, R.id.applyOrNot};
        assertEquals("WELCOME10|(10%)|2099-12-31|Not applied", row(list, 0, ids));
        assertEquals("TIFFY20|(20%)|2099-12-31|Applied", row(list, 1, ids));
        assertEquals("OLD15|(15%)|2020-01-31|Not applied", row(list, 2, ids));
    }

    @Test
    public void userWithoutCouponsIsTold() throws Exception {
        useOtherServer();
        loggedIn("Nina None", "nina@coupons.in");
        MyCouponsActivity coupons = launch(MyCouponsActivity.class, null);
        // The other server's data has no coupons, so the screen shows this toast and leaves the
        // list empty.
        waitFor(() -> "No Coupon's Available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) coupons.findViewById(R.id.mycouponList)).getAdapter().getItemCount());
    }

    @Test
    public void termsShowServerText() throws Exception {
        String terms = (String) ((JSONObject) new JSONParser().parse(new FileReader(MealServer.DEFAULT_DATA))).get("terms");
        TermAndCondition screen = launch(TermAndCondition.class, null);
        // Waits until the terms view shows exactly the text stored in the default data.
        waitFor(() -> terms.equals(text(screen.getWindow().getDecorView(), R.id.termview)));
    }

    @Test
    public void referralCodeShowsSameOnSecondVisitAndIsShared() throws Exception {
        String id = loggedIn("Anna Refer", "anna@refer.in");
        // Two visits must show the same code, built as "ANNA" followed by the user id.
        for (int visit = 0; visit < 2; visit++) {
            RefferAndEarn refer = launch(RefferAndEarn.class, null);
            waitFor(() -> !text(refer.getWindow().getDecorView(), R.id.referral_code).isEmpty());
            assertEquals("ANNA" + id, text(refer.getWindow().getDecorView(), R.id.referral_code));
            if (visit == 1) {
                // Sharing happens only on the second visit; it must open a chooser that wraps an
                // ACTION_SEND intent whose text contains the code.
                refer.findViewById(R.id.btn_share).performClick();
                Intent chooser = nextStarted(refer);
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, send.getAction());
                assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("ANNA" + id));
            }
        }
    }
}
