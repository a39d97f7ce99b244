/*
 * Drives the subscription screens end to end against the test server. Static helpers sign a user
 * up through the server's signup and OTP pages and store the login preferences, post requests
 * directly to create subscriptions and orders or to read what is left, age stored records by
 * reflection, and press views, spinners and list rows. Tests chain activities by taking each
 * started intent with open, so extras flow from screen to screen as in the app.
 * SubscriptionOrderJobsTest reuses these helpers statically.
 */
package com.example.user.alatiffy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Map;

import mealserver.MealServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubscriptionJobsTest extends ServerTestBase {

    static String post(String page, String form) throws Exception {
        // Sends the form body to the named page through the app's own RestFullWS client and hands
        // back the raw reply.
        return RestFullWS.serverRequest(form, page);
    }

    static String field(String reply, String key) {
        return field(reply, key, 0);
    }

    /** The n-th value of the key in a reply. */
    static String field(String reply, String key, int n) {
        // Captures the text after "key": up to the next quote, comma or closing brace, skipping an
        // opening quote, so "user_id":"7" gives 7 and "total_amount":752 gives 752; each earlier
        // find skips one match, and too few matches end in null.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + key + "\":\"?([^\",}]*)").matcher(reply);
        for (int i = 0; i < n; i++) {
            m.find();
        }
        return m.find() ? m.group(1) : null;
    }

    /** A verified user, signed in on the app (as LoginActivity leaves the preferences). */
    static String signIn(String name) throws Exception {
        // The mobile is 9000000000 plus a value below 100000000 taken from the name's hash, so it
        // stays in 9000000000–9099999999 and different names usually get different numbers.
        String email = name.toLowerCase() + "@sub.test", mobile = String.valueOf(9000000000L + Math.abs(name.hashCode() % 100000000));
        // Signup returns the new user's id; the name doubles as the device id.
        String id = field(post("signup.php", "fullname=" + URLEncoder.encode(name, "UTF-8") + "&email=" + email
                + "&password=pw&mobile=" + mobile + "&device_id=" + name), "user_id");
        // Every digit of the last message the server holds for this mobile is taken as the OTP.
        post("otp_verify.php", "user_id=" + id + "&otp=" + server.lastMessageTo(mobile).replaceAll("\\D", "") + "&type=one");
        Context c = RuntimeEnvironment.getApplication();
        // Both ids equal is the state SplashRoutingTest shows going to the home screen; the name
        // and email later appear in the drawer header and on the confirm screen.
        Configuration.setSharedPrefrenceValue(c, Constant.PREFS_NAME, Constant.SP_LOGIN_ID, id);
        Configuration.setSharedPrefrenceValue(c, Constant.PREFS_NAME, Constant.LOG_OUT_ID, id);
        Configuration.setSharedPrefrenceValue(c, Constant.PREFS_NAME, Constant.USER_NAME, name);
        Configuration.setSharedPrefrenceValue(c, Constant.PREFS_NAME, Constant.USER_EMAIL, email);
        return id;
    }

    static String buy(String user, int executive, int deluxe) throws Exception {
        // The fixed address fields later show as "Palasia, Indore 452001", and total=1000 shows as
        // "Total Amount:1000"; the new sub_id is returned.
        return field(post("subscription.php", "user_id=" + user + "&executive_tiffy=" + executive + "&deluxe_tiffy=" + deluxe
                + "&subtotal=1&total=1000&user_city=Indore&user_locality=Palasia&user_pincode=452001"), "sub_id");
    }

    static String order(String user, String sub, String time, int executive, int deluxe, String location) throws Exception {
        // Always orders for "Tomorrow"; time and location are URL-encoded because they hold
        // spaces, colons and commas.
        return field(post("subscription_order.php", "user_id=" + user + "&sub_id=" + sub + "&date=Tomorrow&time="
                + URLEncoder.encode(time, "UTF-8") + "&executive_tiffy=" + executive + "&deluxe_tiffy=" + deluxe
                + "&location=" + URLEncoder.encode(location, "UTF-8")), "order_id");
    }

    static String left(String user, String sub) throws Exception {
        String reply = post("subscription_detail.php", "user_id=" + user + "&sub_id=" + sub);
        // Remaining counts as "executive/deluxe", for example "11/11" for a fresh purchase of 11
        // and 11.
        return field(reply, "executivethali") + "/" + field(reply, "deluxethali");
    }

    /** Sets a field of a stored subscription ("subs") or subscription order ("subOrders"), as time would. */
    static void age(String map, String id, String name, Object value) throws Exception {
        // Reaches the server's private store, then the named map, the record by id and the field
        // by name; an unknown id gives a null record and a NullPointerException.
        Field store = MealServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object s = store.get(server);
        Field m = s.getClass().getDeclaredField(map);
        m.setAccessible(true);
        Object item = ((Map<?, ?>) m.get(s)).get(id);
        Field f = item.getClass().getDeclaredField(name);
        f.setAccessible(true);
        // The write happens while holding the store object's monitor, so it can't interleave with
        // code synchronized on that same store.
        synchronized (s) {
            f.set(item, value);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the caller checks the
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Consumes the next started intent, checks its target class, then launches that class with
        // the same intent so its extras reach the new screen.
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    static SubscriptionHomeScreen subHome(String sub, String executive) {
        SubscriptionHomeScreen home = launch(SubscriptionHomeScreen.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionHomeScreen.class).putExtra("sub_id", sub));
        // The executive count text appearing is the sign that the subscription details have
        // loaded.
        waitFor(() -> text(home, R.id.executiveThali).equals(executive + " Executive"));
        return home;
    }

    static void tapRow(RecyclerView list, int position) {
        // Waits until the row is laid out; the tap is a down and an up 10 ms apart, 5 px inside
        // the row's top-left corner, so it goes through the list's own touch handling rather than
        // performClick.
        waitFor(() -> list.getChildCount() > position);
        View row = list.getChildAt(position);
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void select(Spinner s, String item) {
        // Uses equals on each adapter item, so only an item equal to the given String matches; an
        // absent item fails the test.
        for (int i = 0; i < s.getCount(); i++) {
            if (item.equals(s.getItemAtPosition(i))) {
                s.setSelection(i, false); // the one-argument form also calls the listener at once under Robolectric
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    @Test
    public void newUserBuysListsOrdersAndCancels() throws Exception {
        // Full journey: buy 11 executive and 11 deluxe, pay cash, open the subscription from the
        // list, order 2 and 3 for tomorrow, then cancel that order.
        String user = signIn("Asha");
        HomeScreen home = launch(HomeScreen.class, null);
        click(home, R.id.subcription);
        SubscriptionActivity buy = open(home, SubscriptionActivity.class);
        // Prices come from the server, so the test waits for the executive sale price.
        waitFor(() -> text(buy, R.id.exesailPrice).equals("80"));
        // One press of each plus takes a count from 0 straight to 11, as the counter test shows.
        click(buy, R.id.plusFirst);
        click(buy, R.id.addSecond);
        click(buy, R.id.checkout);
        SubscriptionDetail detail = open(buy, SubscriptionDetail.class);
        // 11×80 + 11×130 = 2310; the 5% tier takes 115.5, and 2310 − 115 = 2195.
        assertEquals("Rs.2195", text(detail, R.id.grandTotal));
        click(detail, R.id.subscribesBtn);
        SubscriptionPaymentScreen pay = open(detail, SubscriptionPaymentScreen.class);
        type(pay, R.id.your_locality, "Vijay Nagar");
        type(pay, R.id.your_city, "Indore");
        type(pay, R.id.your_pin, "452010");
        click(pay, R.id.cashDeliver);
        AllSubscriptionId list = open(pay, AllSubscriptionId.class);
        RecyclerView rows = list.findViewById(R.id.mysubscriptionList);
        waitFor(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("STATUS:- Active", ((TextView) row.findViewById(R.id.status)).getText().toString());
        tapRow(rows, 0);
        SubscriptionHomeScreen subHome = open(list, SubscriptionHomeScreen.class);
        waitFor(() -> text(subHome, R.id.executiveThali).equals("11 Executive"));
        assertEquals("11 Deluxe", text(subHome, R.id.deluxeThali));
        assertEquals("Total Amount:2195", text(subHome, R.id.totalamount));
        // Bought today counts as the first day.
        assertEquals("1 Days Passed", text(subHome, R.id.leftDays));
        click(subHome, R.id.place_order);
        SelectTimeSlot slot = open(subHome, SelectTimeSlot.class);
        select(slot.findViewById(R.id.spinner_date), "Tomorrow");
        Spinner time = slot.findViewById(R.id.order_time);
        // The time spinner fills only after a date is chosen; five slots are expected.
        waitFor(() -> time.getCount() == 5);
        select(time, "12:00 PM - 01:00 PM");
        select(slot.findViewById(R.id.executive_thali), "2");
        select(slot.findViewById(R.id.deluxe_thali), "3");
        click(slot, R.id.order_next);
        ConfirmDetail confirm = open(slot, ConfirmDetail.class);
        assertEquals("2 ExecutiveThali,3 DeluxeThali", text(confirm, R.id.detail_package));
        // 2×80 + 3×130 = 550.
        assertEquals("550", text(confirm, R.id.detail_amount));
        type(confirm, R.id.delivery_address, "Office, Palasia");
        click(confirm, R.id.done_btn);
        SubscriptionHomeScreen after = open(confirm, SubscriptionHomeScreen.class);
        // 11 − 2 = 9 executive and 11 − 3 = 8 deluxe remain.
        waitFor(() -> text(after, R.id.executiveThali).equals("9 Executive"));
        assertEquals("8 Deluxe", text(after, R.id.deluxeThali));
        click(after, R.id.activ_current_order);
        ActivitySubscriptioinOrder orders = open(after, ActivitySubscriptioinOrder.class);
        RecyclerView orderRows = orders.findViewById(R.id.subscriptionOrderList);
        waitFor(() -> orderRows.getChildCount() == 1);
        View order = orderRows.getChildAt(0);
        // 2 + 3 = 5 tiffins, and the 12–1 slot is labelled Lunch.
        assertEquals("5/Lunch", ((TextView) order.findViewById(R.id.noOfTiffy)).getText().toString());
        // Cancelling restarts the order list, and the new list marks the row cancelled.
        assertTrue(order.findViewById(R.id.cancelBtn).performClick());
        ActivitySubscriptioinOrder again = open(orders, ActivitySubscriptioinOrder.class);
        RecyclerView againRows = again.findViewById(R.id.subscriptionOrderList);
        waitFor(() -> againRows.getChildCount() == 1);
        assertEquals(View.VISIBLE, againRows.getChildAt(0).findViewById(R.id.cancelled).getVisibility());
        // Cancelling gives the 2 and 3 tiffins back; the id is the subscription id the app stored
        // in Constant.
        assertEquals("11/11", left(user, Constant.MY_SUBSCRIPTION_ID[0]));
    }

    /**
     * Presses checkout and reads the discount label, the discount amount and the grand total from
     * the detail screen it opens.
     */
    private static String checkout(SubscriptionActivity buy) {
        click(buy, R.id.checkout);
        SubscriptionDetail detail = open(buy, SubscriptionDetail.class);
        return text(detail, R.id.discountText) + " " + text(detail, R.id.deliverTypePrice) + " " + text(detail, R.id.grandTotal);
    }

    private static void clicks(Activity a, int id, int times) {
        for (int i = 0; i < times; i++) {
            click(a, id);
        }
    }

    @Test
    public void countersFollowTheirRulesAndTotalsGetTheirDiscountTier() {
        SubscriptionActivity buy = launch(SubscriptionActivity.class, null);
        // Waits for the deluxe sale price of 130 to load.
        waitFor(() -> text(buy, R.id.deluxeSailPrice).equals("130"));
        assertEquals("Rs:100 80 Rs:150", text(buy, R.id.exeretailPrice) + " " + text(buy, R.id.exesailPrice) + " " + text(buy, R.id.deluxeRetailPrice));
        click(buy, R.id.checkout);
        // With both counts at 0, checkout only shows a toast and starts nothing.
        assertEquals("Please select Product First", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(buy).getNextStartedActivity());
        // Each triple is the plus button, minus button and count view of one product; plus from 0
        // jumps to 11 with the 5% toast, and one minus returns to 0, not 10.
        for (int[] ids : new int[][] {{R.id.plusFirst, R.id.minusFirst, R.id.firstCount}, {R.id.addSecond, R.id.minusSecond, R.id.secondCount}}) {
            click(buy, ids[0]);
            assertEquals("11", text(buy, ids[2]));
            assertEquals("You will get 5% Discount from 11-24 tiffy", ShadowToast.getTextOfLatestToast());
            click(buy, ids[1]);
            assertEquals("0", text(buy, ids[2]));
        }
        click(buy, R.id.addSecond);
        // Deluxe at 11 and executive at 14 (11, 12, 13, 14) make 25 tiffins, the start of the 10%
        // tier.
        clicks(buy, R.id.plusFirst, 4);
        assertEquals("You will get 10% Discount from 25-49 tiffy", ShadowToast.getTextOfLatestToast());
        // 14×80 + 11×130 = 2550, 10% is 255, and 2550 − 255 = 2295; the buying screen stays usable
        // for the next checkout.
        assertEquals("Discount(10%) Rs.255 Rs.2295", checkout(buy));
        // Executive reaches 39, for 50 tiffins in all.
        clicks(buy, R.id.plusFirst, 25);
        assertEquals("You will get 15% Discount from 50 to above tiffy", ShadowToast.getTextOfLatestToast());
        // 39×80 + 1430 = 4550, 15% is 682.5, shown as 682, and 4550 − 682 = 3868.
        assertEquals("Discount(15%) Rs.682 Rs.3868", checkout(buy));
    }

    /** The payment page for 11 executive tiffins: 880 less the 5% discount, 836. */
    static SubscriptionPaymentScreen payFor11Executive() {
        return launch(SubscriptionPaymentScreen.class, new Intent(RuntimeEnvironment.getApplication(),
                SubscriptionPaymentScreen.class).putExtra("totalAmount", "836").putExtra("subtotal", "880")
                .putExtra("executiveNumber", "11").putExtra("deluxeNumber", "0"));
    }

    @Test
    public void paymentSplitsVatTakesCouponNeedsAddressAndOnlineStaysUnpaid() throws Exception {
        String user = signIn("Neha");
        SubscriptionPaymentScreen pay = payFor11Executive();
        // 743.11 + 92.89 = 836, and the second part is 12.5% of the first.
        assertEquals("Rs. 743.11 Rs. 92.89 836", text(pay, R.id.subTotal) + " " + text(pay, R.id.vatoonfood) + " " + text(pay, R.id.totalAmount));
        type(pay, R.id.your_locality, "Vijay Nagar");
        type(pay, R.id.your_city, "Indore");
        // With no pin code, cash payment only shows the toast and leaves its radio button
        // unchecked.
        click(pay, R.id.cashDeliver);
        assertEquals("Please fill all the Delivery Address Fields", ShadowToast.getTextOfLatestToast());
        assertTrue(!((android.widget.RadioButton) pay.findViewById(R.id.cashDeliver)).isChecked());
        type(pay, R.id.your_pin, "452010");
        type(pay, R.id.your_coupon, "WELCOME10");
        click(pay, R.id.coupongApply);
        // WELCOME10 takes 10% of 836, leaving 752.4, shown as 752.
        waitFor(() -> text(pay, R.id.totalAmount).equals("752"));
        assertEquals("Coupon Applied Successfully", ShadowToast.getTextOfLatestToast());
        // Applying a coupon starts no screen and creates no subscription yet.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertTrue(post("users_subscriptions.php", "user_id=" + user).contains("\"subscriptions\":[]"));
        // Paying online creates a subscription and opens the web view on the gateway page for its
        // id.
        click(pay, R.id.onlinedelivery);
        AlatiffyWebView web = open(pay, AlatiffyWebView.class);
        android.webkit.WebView view = web.findViewById(R.id.paymentWebView);
        waitFor(() -> shadowOf(view).getLastLoadedUrl() != null);
        String online = field(post("users_subscriptions.php", "user_id=" + user), "subscription_id");
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("/webservice_v2/gateway.php?sub_id=" + online));
        click(pay, R.id.cashDeliver);
        AllSubscriptionId list = open(pay, AllSubscriptionId.class);
        RecyclerView rows = list.findViewById(R.id.mysubscriptionList);
        // Two rows now: the unpaid online one first as InActive, then the cash one as Active.
        waitFor(() -> rows.getChildCount() == 2);
        String reply = post("users_subscriptions.php", "user_id=" + user);
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            // Each row's date and time must equal the n-th date and time in the server's reply.
            assertEquals(field(reply, "date", i) + " " + field(reply, "time", i) + (i == 0 ? " STATUS:- InActive" : " STATUS:- Active"),
                    ((TextView) row.findViewById(R.id.date)).getText() + " " + ((TextView) row.findViewById(R.id.time)).getText()
                            + " " + ((TextView) row.findViewById(R.id.status)).getText());
        }
        tapRow(rows, 1);
        // Tapping the second row passes the cash subscription's id, and that subscription keeps
        // the coupon total of 752.
        String cash = field(reply, "subscription_id", 1);
        assertEquals(cash, nextStarted(list).getStringExtra("sub_id"));
        assertEquals("752", field(post("subscription_detail.php", "user_id=" + user + "&sub_id=" + cash), "total_amount"));
    }

    @Test
    public void cashOrderKeepsTheAddressWholeAndCanBeTriedAgainAfterAFailure() throws Exception {
        String user = signIn("Pooja");
        SubscriptionPaymentScreen pay = payFor11Executive();
        // An & sent unencoded would end a form field, so the stored address shows whether the text
        // came through whole.
        type(pay, R.id.your_locality, "Vashi & Sanpada");
        type(pay, R.id.your_city, "Navi Mumbai");
        type(pay, R.id.your_pin, "400703");
        Constant.WS_DOMAIN_NAME = "127.0.0.1:1"; // nothing answers there, so the order call fails
        click(pay, R.id.cashDeliver);
        // The failed call shows this toast and the payment screen stays open.
        waitFor(() -> "Something went wrong,Please Try again".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Pointing back at the server lets the same screen place the order again.
        Constant.WS_DOMAIN_NAME = "127.0.0.1:" + server.port();
        click(pay, R.id.cashDeliver);
        open(pay, AllSubscriptionId.class);
        String sub = field(post("users_subscriptions.php", "user_id=" + user), "subscription_id");
        // Locality, city and pin are stored joined as "locality, city pin".
        assertTrue(post("subscription_detail.php", "user_id=" + user + "&sub_id=" + sub).contains("\"address\":\"Vashi & Sanpada, Navi Mumbai 400703\""));
    }

    @Test
    public void homeShowsDaysPassedAndRefusesAnOrderWithNoTiffinsLeft() throws Exception {
        String user = signIn("Kiran"), sub = buy(user, 11, 0);
        // Moving the purchase 9 days back makes the screen count 10 days passed, the purchase day
        // included, and sets the seek bar to 9.
        age("subs", sub, "bought", java.time.LocalDateTime.now().minusDays(9));
        SubscriptionHomeScreen home = subHome(sub, "11");
        assertEquals("0 Deluxe|Total Amount:1000|10 Days Passed|Validity Till: 45 Days",
                text(home, R.id.deluxeThali) + "|" + text(home, R.id.totalamount) + "|" + text(home, R.id.leftDays) + "|" + text(home, R.id.validtill));
        assertEquals(9, ((com.example.user.alatiffy.web_services.CircularSeekBar) home.findViewById(R.id.circularSeekBar1)).getProgress());
        // Ordering all 11 executive tiffins leaves none.
        order(user, sub, "12:00 PM - 01:00 PM", 11, 0, "Home");
        SubscriptionHomeScreen empty = subHome(sub, "0");
        click(empty, R.id.place_order);
        // With no tiffins left, the order button only shows this toast.
        assertEquals("Sorry you don't have sufficient Tiffy", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    /**
     * Empties the queue of started intents, sets the logout id to "in", runs the action, and
     * returns the intent it started as a URI ("null" if none) plus the logout id afterwards, so
     * two screens can be compared on both.
     */
    private static String afterDrawer(Activity a, Runnable action) {
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
        Configuration.setSharedPrefrenceValue(a, Constant.PREFS_NAME, Constant.LOG_OUT_ID, "in");
        action.run();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        return (next == null ? null : next.toUri(0)) + " " + Configuration.getSharedPrefrenceValue(a, Constant.LOG_OUT_ID);
    }

    private static android.support.design.widget.NavigationView nav(Activity a) {
        return a.findViewById(R.id.nav_view);
    }

    @Test
    public void homeDrawerWorksAsHomeScreens() throws Exception {
        signIn("Tara");
        // The subscription home screen is launched here with no sub_id.
        Activity[] screens = {launch(HomeScreen.class, null), launch(SubscriptionHomeScreen.class, null)};
        // One pass for each menu item, plus a final pass with the index equal to the size that
        // taps the drawer header instead.
        for (int i = 0; i <= nav(screens[0]).getMenu().size(); i++) {
            String[] started = new String[2];
            for (int s = 0; s < 2; s++) {
                Activity a = screens[s];
                View header = nav(a).getHeaderView(0);
                // signIn stored the name the header shows.
                assertEquals("Tara", ((TextView) header.findViewById(R.id.namedrawer)).getText().toString());
                int item = i < nav(a).getMenu().size() ? nav(a).getMenu().getItem(i).getItemId() : 0;
                started[s] = afterDrawer(a, () -> {
                    if (item == 0) {
                        header.findViewById(R.id.headerdrawer).performClick();
                    } else {
                        nav(a).getMenu().performIdentifierAction(item, 0);
                    }
                });
            }
            // Each action must start an activity from the home screen, and the subscription home
            // screen must start the same intent and leave the same logout id.
            assertTrue(started[0], started[0].startsWith("#Intent;"));
            assertEquals(started[0], started[1]);
        }
    }
}
