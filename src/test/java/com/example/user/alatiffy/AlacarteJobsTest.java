/*
 * Runs the a-la-carte ordering screens in Robolectric against a meal server. The run covers signup
 * through RestFullWS, the lunch and dinner menu tabs, cart counters, the review screen's totals,
 * coupons and delivery choices, the city and area pickers, the payment screens, order detail, the
 * order list and the emailed bill. newUser stores the user id in preferences, and later screens
 * read it from there. openMenu goes from HomeScreen to the menu; review opens
 * AlacarteRecordActivity from the dinner tab; payScreen builds NewPaymentScreen through a
 * controller so tests can pause and resume it. Views are read only after waitFor, settle or
 * select, because the screens fill them from server replies. Tests that change the default time
 * zone or locale restore it afterwards.
 */
package com.example.user.alatiffy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.example.user.alatiffy.fragment.AlacarteDinnerFragment;
import com.example.user.alatiffy.fragment.AlacarteLunchFragment;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

import mealserver.MealServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A-la-carte ordering end to end: menu, cart, review, address, payment, orders. */
public class AlacarteJobsTest extends ServerTestBase {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Writes into the PREFS_NAME file that the screens read, for example the logged-in user id or
     * a saved address.
     */
    static void pref(String key, String value) {
        Configuration.setSharedPrefrenceValue(app(), Constant.PREFS_NAME, key, value);
    }

    /** Signs a new user up on the server and stores its id as the logged-in user's. */
    static String newUser(String email) throws Exception {
        // The email doubles as device_id, so each user's signup counts against a device of its
        // own.
        String reply = RestFullWS.serverRequest("fullname=Asha&email=" + email + "&password=pw1234&mobile=9800000000&device_id=" + email, "signup.php");
        // Expects a JSON array whose first object carries user_id as a string; that id becomes the
        // logged-in user.
        String id = (String) ((JSONObject) ((List<?>) JSONValue.parse(reply)).get(0)).get("user_id");
        pref(Constant.SP_LOGIN_ID, id);
        return id;
    }

    /** The home screen's a-la-carte card, until both menu tabs are built. */
    static AlacarteMenuList openMenu() {
        HomeScreen home = launch(HomeScreen.class, null);
        // placeCard is the home screen's a-la-carte card; the intent it starts is used to launch
        // the menu.
        home.findViewById(R.id.placeCard).performClick();
        AlacarteMenuList menu = launch(AlacarteMenuList.class, nextStarted(home));
        // Ready once the ViewPager has its adapter and the dinner tab's fragment has built its
        // view.
        waitFor(() -> ((ViewPager) menu.findViewById(R.id.tabanim_viewpager)).getAdapter() != null
                && tab(menu, AlacarteDinnerFragment.class) != null);
        return menu;
    }

    static View tab(AlacarteMenuList menu, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that type whose view exists, or null while
        // none has one.
        for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void click(View root, int... ids) {
        for (int id : ids) {
            root.findViewById(id).performClick();
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    static int background(View root, int id) {
        // 0 when the view has no background; otherwise the drawable resource Robolectric recorded
        // it was made from, so it can be compared with R.drawable ids.
        return root.findViewById(id).getBackground() == null ? 0 : shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // Waits until the list has an adapter and a laid-out holder at that position; only
        // laid-out rows have one.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for a toast with this text, then forgets the toasts shown so far. */
    static void awaitToast(String text) {
        // showedToast matches any toast since the last reset, not just the latest; the reset makes
        // the next wait need a new toast.
        waitFor(() -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    /** Lets the AsyncTasks started so far finish and deliver their results. */
    static void settle() {
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so this countdown runs only after
        // every task queued before it has finished.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        waitFor(() -> done.getCount() == 0);
        // Runs the main-thread callbacks those tasks posted, such as their results reaching the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the value (null: the first entry after the prompt) once the spinner offers it, and lets the loads it starts finish. */
    static void select(View root, int id, String value) {
        Spinner spinner = root.findViewById(id);
        // Settles first so the loads that fill the spinner's adapter have finished.
        settle();
        waitFor(() -> spinner.getAdapter() != null && index(spinner, value) >= 0);
        spinner.setSelection(index(spinner, value));
        // Advances the clock briefly so the spinner's selection callback runs; the settle after it
        // finishes the loads that callback starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    static int index(Spinner spinner, String value) {
        // With value null the search starts at 1, past the prompt, and returns 1 if the spinner
        // has more than one entry. For ["Select", "Today", "Tomorrow"], "Tomorrow" gives 2 and
        // null gives 1; when nothing matches the result is -1.
        for (int i = value == null ? 1 : 0; i < spinner.getAdapter().getCount(); i++) {
            if (value == null || value.equals(spinner.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the picker the caller started for a result and taps the row at position. */
    static Activity openPicker(Activity caller, int listId, int position) {
        Intent request = nextStarted(caller);
        // mycity opens CityActivity; any other list id opens AreaActivity.
        Class<? extends Activity> type = listId == R.id.mycity ? CityActivity.class : AreaActivity.class;
        Activity picker = launch(type, request);
        RecyclerView list = picker.findViewById(listId);
        View row = row(root(picker), listId, position);
        long t = SystemClock.uptimeMillis();
        // Centre of the row in the list's own coordinates, since a row's left and top are measured
        // from the RecyclerView.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // A down and an up 20 ms apart at the same point reach the list's touch handling as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        // A picker that accepted the tap has finished; its result is handed to the caller here. A
        // refused choice leaves the picker open and delivers nothing.
        if (picker.isFinishing()) {
            shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        return picker;
    }

    /** Editlocation: the city and area pickers (city -1: keep the stored ones), a full address, a home/work/other tile (0: none), save. */
    static void saveAddress(Activity caller, int city, int area, String address, int tile) {
        // Launches Editlocation with the intent the caller just started.
        Editlocation loc = launch(Editlocation.class, nextStarted(caller));
        if (city >= 0) {
            click(root(loc), R.id.citylayout);
            // Each picker must close after the tap, which means its choice was accepted.
            assertTrue(openPicker(loc, R.id.mycity, city).isFinishing());
            click(root(loc), R.id.area);
            assertTrue(openPicker(loc, R.id.myarea, area).isFinishing());
        }
        type(root(loc), R.id.fullddress, address);
        // tile 0 taps no tile, which keeps the stored kind of address.
        if (tile != 0) {
            click(root(loc), tile);
        }
        // btn_login is this screen's save button, and the screen must finish once it is pressed.
        click(root(loc), R.id.btn_login);
        assertTrue(loc.isFinishing());
    }

    static OrderDetail orderDetail(Intent intent) {
        OrderDetail detail = launch(OrderDetail.class, intent);
        // Order detail counts as loaded once its order number shows the orderId passed in the
        // intent.
        waitFor(() -> text(root(detail), R.id.orderNumber).equals(intent.getStringExtra("orderId")));
        return detail;
    }

    static ActivityController<NewPaymentScreen> payScreen(Intent intent) {
        // setup() takes the activity through create, start and resume; the returned controller
        // lets tests pause and resume the screen so it rereads the saved address.
        return Robolectric.buildActivity(NewPaymentScreen.class, intent).setup();
    }

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The screen reads the hour from Calendar: a default time zone that puts the local clock at that hour. */
    static void clockAt(int hour) {
        // Hours from the current UTC hour to the wanted hour, mod 24. At 03:xx UTC, hour 20 gives
        // 17, which becomes -7, so the zone is "GMT-07:00"; hour 10 gives 7, so "GMT+07:00". %+03d
        // writes the sign and two digits, and the minutes of the clock are unchanged.
        int offset = Math.floorMod(hour - (int) (System.currentTimeMillis() / 3600000 % 24), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
    }

    static AlacarteRecordActivity review(AlacarteMenuList menu) {
        // Checkout from the dinner tab opens the review for both meals.
        click(tab(menu, AlacarteDinnerFragment.class), R.id.mainRelative);
        return launch(AlacarteRecordActivity.class, nextStarted(menu));
    }

    @Test
    public void newUserOrdersLunchAndDinnerAndFindsTheOrder() throws Exception {
        String email = "asha@example.com";
        newUser(email);
        AlacarteMenuList menu = openMenu();
        // The offer dialog the menu shows, with text from the server.
        assertEquals("Rs 50 off on a dinner of Rs 300 or more", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        View lunch = tab(menu, AlacarteLunchFragment.class), dinner = tab(menu, AlacarteDinnerFragment.class);
        assertEquals("80 Gulab Jamun 30", text(lunch, R.id.executive_lunch_price) + " " + text(lunch, R.id.special_food_first) + " " + text(lunch, R.id.firstprice));
        click(lunch, R.id.executive_add, R.id.specialfoofAdd1);
        // The add-on row at position 1 is Raita.
        View raita = row(lunch, R.id.venue_list, 1);
        assertEquals("Raita", text(raita, R.id.product_name));
        click(raita, R.id.plus_btn);
        click(dinner, R.id.deluxe_add);
        // Lunch 80 + 30 + 25 = 135, with Raita at 25 as the review line shows; dinner is 150 for
        // the deluxe tiffin.
        assertEquals("2 135 150", text(lunch, R.id.cardpricebucket) + " " + text(lunch, R.id.cardPrice) + " " + text(dinner, R.id.cardPrice));

        click(lunch, R.id.mainRelative);
        // Checkout from the lunch tab opens the same review screen.
        AlacarteRecordActivity record = launch(AlacarteRecordActivity.class, nextStarted(menu));
        View r = root(record);
        assertEquals("1 80 1 X Gulab Jamun 30", text(r, R.id.executiveTiffyNumber) + " " + text(r, R.id.dinnerTiffyPrice) + " "
                + text(r, R.id.specialFoodForLunchPriceFirst) + " " + text(r, R.id.name_of_special_food_first) + " " + text(r, R.id.priceOfSpecialFoodFirst));
        assertEquals("1XRaita 25", text(row(r, R.id.lunchList, 0), R.id.namequantitiy) + " " + text(row(r, R.id.lunchList, 0), R.id.price));
        assertEquals("1 150", text(r, R.id.deluxeDinnerTiffy) + " " + text(r, R.id.secondWheprice));
        // Lunch 135 is at least 99, so no delivery charge is added; dinner 150 is below the 300
        // offer, so it stays as it is.
        assertEquals("135.0 150.0", text(r, R.id.grandTotal_lunch) + " " + text(r, R.id.grandTotal));
        // Picks standard delivery for both meals, then a day and the first time slot for each; the
        // lunch slot is kept to check the order detail.
        click(r, R.id.deliverStandar, R.id.dinnerDelivery);
        select(r, R.id.dateSlot, "Tomorrow");
        select(r, R.id.timeSlot, null);
        String slot = (String) ((Spinner) r.findViewById(R.id.timeSlot)).getSelectedItem();
        select(r, R.id.deliverDinnerSpinner, "Tomorrow");
        select(r, R.id.deliveryExpressSpinner, null);
        click(r, R.id.textViewOrderNow);

        ActivityController<NewPaymentScreen> pay = payScreen(nextStarted(record));
        click(root(pay.get()), R.id.addAddress);
        // City 0 and area 0 give the Indore and Vijay Nagar address asserted below; the home tile
        // sets the kind.
        saveAddress(pay.get(), 0, 0, "12 MG Road", R.id.homelocaiton);
        // Pause and resume make the screen reread the saved address.
        pay.pause().resume();
        View p = root(pay.get());
        assertEquals("12 MG Road,Vijay Nagar,Indore,,", text(p, R.id.finalAddress));
        assertEquals(R.drawable.home_click, background(p, R.id.selectedName));
        click(p, R.id.cashDeliver);
        // 135 lunch + 150 dinner = 285.
        assertEquals("PAY Rs285.0 Via Cash", text(p, R.id.pricetextoncash));
        click(p, R.id.pricetextoncash);
        Intent placed = nextStarted(pay.get());
        String orderId = placed.getStringExtra("orderId");
        View d = root(orderDetail(placed));
        // The order's day is tomorrow, its time is the chosen slot, and with no package charge the
        // subtotal equals the total.
        assertEquals("cash " + LocalDate.now().plusDays(1) + " " + slot + " 12 MG Road,Vijay Nagar,Indore,, 285 0 285",
                text(d, R.id.payment) + " " + text(d, R.id.date) + " " + text(d, R.id.time) + " " + text(d, R.id.address) + " "
                        + text(d, R.id.subtotal) + " " + text(d, R.id.packageCharge) + " " + text(d, R.id.totalPrice));
        // sentLayout shows for this cash order; the unpaid online order in a later test hides it.
        assertEquals(View.VISIBLE, d.findViewById(R.id.sentLayout).getVisibility());

        MyOrders orders = launch(MyOrders.class, null);
        View listed = row(root(orders), R.id.mylist, 0);
        assertEquals(orderId + " 12 MG Road,Vijay Nagar,Indore,, 285 2", text(listed, R.id.orderId) + " " + text(listed, R.id.address)
                + " " + text(listed, R.id.totalAmount) + " " + text(listed, R.id.noOfTiffy));
        click(listed, R.id.firtlinear);
        // Tapping the row opens the order's detail with its orderId.
        assertEquals(orderId, nextStarted(orders).getStringExtra("orderId"));
        click(listed, R.id.btnforemail);
        // The email button makes the server mail the bill, which is then read back from the
        // server's messages.
        awaitToast("Detial has been send on your registered email Id");
        String bill = server.lastMessageTo(email);
        assertTrue(bill, bill.startsWith("bill of order " + orderId) && bill.contains("1:Deluxe Dinner Tiffy:150")
                && bill.contains("add-ons 1:22:25") && bill.contains("total Rs 285 (cash)"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cartCountsChangeTotalsAndRefusesWhatItCannot() throws Exception {
        newUser("cart@example.com");
        AlacarteMenuList menu = openMenu();
        View lunch = tab(menu, AlacarteLunchFragment.class), dinner = tab(menu, AlacarteDinnerFragment.class);
        // On a phone's screen, each tab lays out a row for every one of the 3 served add-ons.
        for (View page : new View[] {lunch, dinner}) {
            RecyclerView addOns = page.findViewById(R.id.venue_list);
            waitFor(() -> addOns.getAdapter() != null && addOns.getChildCount() > 0);
            assertEquals("3 3", addOns.getAdapter().getItemCount() + " " + addOns.getChildCount());
        }
        click(lunch, R.id.mainRelative);
        // Checkout with an empty cart shows a toast and starts nothing.
        awaitToast("Please select Atleast one product");
        assertNull(shadowOf(menu).getNextStartedActivity());
        click(lunch, R.id.executive_minus);
        // Decreasing a count that is already 0 is refused with a toast.
        awaitToast("cant decrease ");
        click(lunch, R.id.executive_add, R.id.executive_add);
        // Two executive tiffins at 80 each give 160; one removed leaves 80.
        assertEquals("2 2 160", text(lunch, R.id.sumFirst) + " " + text(lunch, R.id.cardpricebucket) + " " + text(lunch, R.id.cardPrice));
        click(lunch, R.id.executive_minus);
        assertEquals("1 1 80", text(lunch, R.id.sumFirst) + " " + text(lunch, R.id.cardpricebucket) + " " + text(lunch, R.id.cardPrice));
        click(row(lunch, R.id.venue_list, 2), R.id.plus_btn);
        // The third add-on costs 15, since 95 - 80 = 15; removing it brings the counter back to 0.
        assertEquals("1 95", text(row(lunch, R.id.venue_list, 2), R.id.counter) + " " + text(lunch, R.id.cardPrice));
        click(row(lunch, R.id.venue_list, 2), R.id.minus_btn);
        assertEquals("0 80", text(row(lunch, R.id.venue_list, 2), R.id.counter) + " " + text(lunch, R.id.cardPrice));
        // Paneer Tikka is out of stock on the server: a sold-out badge, and adding it is refused.
        assertEquals(R.drawable.small_sold_out, background(lunch, R.id.spcial_second));
        click(lunch, R.id.specialfoodadd2);
        awaitToast("This Product is out of stock");
        assertEquals("0 80", text(lunch, R.id.sumfourth) + " " + text(lunch, R.id.cardPrice));

        // Dinner tiffins are priced from the server's dinner prices.
        assertEquals("90 150", text(dinner, R.id.executive_lunch_price) + " " + text(dinner, R.id.deluxe_lunch_price));
        // 90 executive + 150 deluxe = 240; removing the deluxe tiffin leaves 90.
        click(dinner, R.id.executive_add, R.id.deluxe_add);
        assertEquals("2 240", text(dinner, R.id.cardpricebucket) + " " + text(dinner, R.id.cardPrice));
        click(dinner, R.id.deluxe_minus);
        assertEquals("1 90", text(dinner, R.id.cardpricebucket) + " " + text(dinner, R.id.cardPrice));
        assertEquals(R.drawable.small_sold_out, background(dinner, R.id.dinner_special_second_outofstock));
        // The dinner's second special shows the sold-out badge, while the plain second item has no
        // background.
        assertEquals(0, background(dinner, R.id.dinner_second_outofstock));
        click(dinner, R.id.specialfoodadd2);
        awaitToast("This Product is out of stock");
        assertEquals("0", text(dinner, R.id.sumfourth));
    }

    @Test
    public void addressNeedsAServedCityAndKeepsItsStoredKind() throws Exception {
        newUser("address@example.com");
        // Without an intent, the screen has no order; only the address is tested here.
        ActivityController<NewPaymentScreen> pay = payScreen(null);
        click(root(pay.get()), R.id.addAddress);
        Editlocation loc = launch(Editlocation.class, nextStarted(pay.get()));
        click(root(loc), R.id.citylayout);
        // The city at position 2 is not served: the picker stays open and shows a toast.
        assertFalse(openPicker(loc, R.id.mycity, 2).isFinishing());
        awaitToast("Sorry, Currently We are not delivering at this city");
        click(root(pay.get()), R.id.addAddress);
        // City 1 with area 0 gives the Bhopal and MP Nagar address; the work tile sets the kind.
        saveAddress(pay.get(), 1, 0, "4 Lake View", R.id.worlLocation);
        pay.pause().resume();
        assertEquals("4 Lake View,MP Nagar,Bhopal,,", text(root(pay.get()), R.id.finalAddress));
        assertEquals(R.drawable.work_click, background(root(pay.get()), R.id.selectedName));
        // Saved again without tapping a tile: the stored kind stays.
        click(root(pay.get()), R.id.addAddress);
        // city -1 skips both pickers, so the stored city and area stay and only the street
        // changes.
        saveAddress(pay.get(), -1, 0, "5 Lake View", 0);
        // A new payment screen reads the saved address and kind from preferences.
        View p = root(payScreen(null).get());
        assertEquals("5 Lake View,MP Nagar,Bhopal,,", text(p, R.id.finalAddress));
        assertEquals(R.drawable.work_click, background(p, R.id.selectedName));
    }

    static Intent lunchOrder() {
        // The extras the review screen would pass for one executive lunch tiffin: the 120 lunch
        // total is the 80 tiffin plus the 40 delivery charge for food below 99.
        return new Intent(app(), NewPaymentScreen.class).putExtra("orderSummaryLunch", "1:Executive Lunch Tiffy:80,0:Deluxe Lunch Tiffy:0")
                .putExtra("day", "Tomorrow").putExtra("timeSlot", "01:30 PM - 02:30 PM").putExtra("paymentType", "standard")
                .putExtra("totalAmtLunch", "120").putExtra("totalAmount", "0");
    }

    @Test
    public void payNeedsAnAddressGoesOnlineUnpaidAndReportsARefusal() throws Exception {
        newUser("pay@example.com");
        NewPaymentScreen pay = payScreen(lunchOrder()).get();
        // With no saved address, both cash and online payment are refused with the same toast.
        click(root(pay), R.id.cashDeliver, R.id.pricetextoncash);
        awaitToast("Currently we are not delivering On your preferred Locacatioin");
        click(root(pay), R.id.onlinedelivery);
        awaitToast("Currently we are not delivering On your preferred Locacatioin");
        assertNull(shadowOf(pay).getNextStartedActivity());

        pref(Constant.SAVING_THE_FINAL_LOCATIOIN, "9 Ring Road,Palasia,Indore,,");
        // A new screen, so it reads the address just stored.
        pay = payScreen(lunchOrder()).get();
        click(root(pay), R.id.onlinedelivery);
        AlacarteWebView web = launch(AlacarteWebView.class, nextStarted(pay));
        WebView page = web.findViewById(R.id.paymentWebView);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        // Online payment starts AlacarteWebView on the gateway page of an order that is already
        // placed; the order id is taken from the end of the URL.
        assertTrue(url, url.contains("/webservice_v2/gateway.php?order_id="));
        View d = root(orderDetail(new Intent(app(), OrderDetail.class).putExtra("orderId", url.replaceAll(".*order_id=", ""))));
        assertEquals("online 120 9 Ring Road,Palasia,Indore,,", text(d, R.id.payment) + " " + text(d, R.id.totalPrice) + " " + text(d, R.id.address));
        // The online order is unpaid, so sentLayout stays hidden.
        assertEquals(View.GONE, d.findViewById(R.id.sentLayout).getVisibility());

        // An order the server refuses (unknown user) says so and opens no order.
        pref(Constant.SP_LOGIN_ID, "999999");
        pay = payScreen(lunchOrder()).get();
        click(root(pay), R.id.cashDeliver, R.id.pricetextoncash);
        awaitToast("Something went Wronw Please Try again");
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void paymentScreenPlacesACashOrder() throws Exception {
        newUser("screen@example.com");
        PaymentScreen pay = launch(PaymentScreen.class, lunchOrder().setClass(app(), PaymentScreen.class)
                .putExtra("totalAmount", "200").putExtra("dinnerdelllTye", "standard"));
        View p = root(pay);
        type(p, R.id.search_location, "7 Park Street");
        type(p, R.id.your_locality, "Palasia");
        type(p, R.id.your_city, "Indore");
        type(p, R.id.your_pin, "452001");
        click(p, R.id.cashDeliver, R.id.cashDelivery);
        View d = root(orderDetail(nextStarted(pay)));
        assertEquals("cash 200 7 Park Street,Palasia,Indore,452001 01:30 PM - 02:30 PM", text(d, R.id.payment) + " " + text(d, R.id.totalPrice) + " "
                + text(d, R.id.address) + " " + text(d, R.id.time));
    }

    @Test
    public void reviewShowsLinesChargesOfferCouponsAndAsksForASlot() throws Exception {
        newUser("review@example.com");
        AlacarteMenuList menu = openMenu();
        click(tab(menu, AlacarteLunchFragment.class), R.id.specialfoofAdd1);
        View dinner = tab(menu, AlacarteDinnerFragment.class);
        // Two deluxe tiffins at 150 plus a special at 30 give 330, which reaches the 300 offer, so
        // 50 comes off: 280.
        click(dinner, R.id.deluxe_add, R.id.deluxe_add, R.id.specialfoofAdd1);
        View r = root(review(menu));
        // Lunch: one special food of 30, below 99, so the 40 delivery charge is added.
        assertEquals(View.GONE, r.findViewById(R.id.lunchFirstLayout).getVisibility());
        assertEquals("1 X Gulab Jamun 30", text(r, R.id.specialFoodForLunchPriceFirst) + " " + text(r, R.id.name_of_special_food_first)
                + " " + text(r, R.id.priceOfSpecialFoodFirst));
        assertEquals("40 70.0", text(r, R.id.deliverTypePrice_lunch) + " " + text(r, R.id.grandTotal_lunch));
        // Dinner: two deluxe tiffins at the dinner price and a special food without its tiffin; 330 reaches the offer (300, 50 off).
        assertEquals(View.GONE, r.findViewById(R.id.diinerFirst).getVisibility());
        assertEquals("2 300", text(r, R.id.deluxeDinnerTiffy) + " " + text(r, R.id.secondWheprice));
        assertEquals("1 X Gulab Jamun 30", text(r, R.id.dinnerSpecialfoodFirst) + " " + text(r, R.id.nameOfdinnerSpecialFoodFirst)
                + " " + text(r, R.id.dinnerSpecialFoodPriceFirst));
        assertEquals("0 280.0", text(r, R.id.deliverTypePrice) + " " + text(r, R.id.grandTotal));

        click(r, R.id.textViewOrderNow);
        // No delivery type has been picked yet.
        awaitToast("Please Select Time Slot Or Express For Faster Delivery");
        click(r, R.id.deliverStandar, R.id.dinnerDelivery, R.id.textViewOrderNow);
        // Standard delivery was picked, but no day and slot.
        awaitToast("Pleae select Valid date and time");

        type(r, R.id.couponCode, "NOPE10");
        click(r, R.id.submitBtn);
        awaitToast("Coupon Code is not valid");
        type(r, R.id.couponCode, "welcome10");
        click(r, R.id.submitBtn);
        awaitToast("Coupon Code Applies Successfully");
        // welcome10 takes 10% of 280 = 28, leaving 252.
        assertEquals("28.0 252.0", text(r, R.id.discount) + " " + text(r, R.id.grandTotal));
        // A lunch coupon takes its 20% off the 30 of food; the 40 delivery charge stays.
        type(r, R.id.couponCode_lunch, "tiffy20");
        click(r, R.id.submitBtn_lunch);
        awaitToast("Coupon Code Applies Successfully");
        // 20% of the 30 of food is 6, so 30 + 40 - 6 = 64.
        assertEquals("6.0 64.0", text(r, R.id.discount_lunch) + " " + text(r, R.id.grandTotal_lunch));

        // Below the offer price the dinner total stays as it is.
        click(dinner, R.id.deluxe_minus, R.id.executive_add);
        // Deluxe down to 1 and executive up to 1 give 150 + 90 + 30 = 270, which is below 300.
        r = root(review(menu));
        assertEquals("1 90 270.0", text(r, R.id.executiveDinnerTiffyNumber) + " " + text(r, R.id.wholedinnerFirst) + " " + text(r, R.id.grandTotal));
    }

    @Test
    public void expressDeliveryFollowsTheClockAndIsChargedOnTheOrder() throws Exception {
        newUser("express@example.com");
        pref(Constant.SAVING_THE_FINAL_LOCATIOIN, "3 Station Road,Rajwada,Indore,,");
        AlacarteMenuList menu = openMenu();
        click(tab(menu, AlacarteLunchFragment.class), R.id.executive_add, R.id.specialfoofAdd1);
        click(tab(menu, AlacarteDinnerFragment.class), R.id.deluxe_add);
        AlacarteRecordActivity record = review(menu);
        View r = root(record);
        RadioButton lunchExpress = r.findViewById(R.id.express), dinnerExpress = r.findViewById(R.id.dinnerExpress);

        // At 10:00, dinner express is refused and the button stays unchecked.
        clockAt(10);
        click(r, R.id.dinnerExpress);
        awaitToast("Dinner Express Service is Availbale only From 6 pm to 11 pm");
        assertFalse(dinnerExpress.isChecked());
        assertEquals("0 150.0", text(r, R.id.deliverTypePrice) + " " + text(r, R.id.grandTotal));
        // At 20:00, dinner express is accepted and adds 40: 150 + 40 = 190.
        clockAt(20);
        click(r, R.id.dinnerExpress);
        assertTrue(dinnerExpress.isChecked());
        assertEquals("40 190", text(r, R.id.deliverTypePrice) + " " + text(r, R.id.grandTotal));

        // At 08:00, lunch express is refused and the notice shows instead; the lunch of 80 + 30 =
        // 110 stays.
        clockAt(8);
        click(r, R.id.express);
        assertFalse(lunchExpress.isChecked());
        assertEquals("No LUNCH Express Delivery After 05:00 PM to 11 AM", text(r, R.id.textExpress));
        assertEquals("0 110.0", text(r, R.id.deliverTypePrice_lunch) + " " + text(r, R.id.grandTotal_lunch));
        // At 13:00, lunch express is accepted: 110 + 40 = 150.
        clockAt(13);
        click(r, R.id.express);
        assertTrue(lunchExpress.isChecked());
        assertEquals("Your Order Will be Deliver With in 45-60 Minutes", text(r, R.id.textExpress));
        assertEquals("40 150", text(r, R.id.deliverTypePrice_lunch) + " " + text(r, R.id.grandTotal_lunch));

        // Dinner back to standard delivery takes its 40 off again; it then needs its day and slot.
        click(r, R.id.dinnerDelivery);
        assertEquals("0 150", text(r, R.id.deliverTypePrice) + " " + text(r, R.id.grandTotal));
        select(r, R.id.deliverDinnerSpinner, "Tomorrow");
        select(r, R.id.deliveryExpressSpinner, null);
        click(r, R.id.textViewOrderNow);
        NewPaymentScreen pay = payScreen(nextStarted(record)).get();
        click(root(pay), R.id.cashDeliver, R.id.pricetextoncash);
        View d = root(orderDetail(nextStarted(pay)));
        // Subtotal 110 + 150 = 260, and the 40 lunch express charge makes 300.
        assertEquals("260 40 300", text(d, R.id.subtotal) + " " + text(d, R.id.packageCharge) + " " + text(d, R.id.totalPrice));
    }

    @Test
    public void checkoutWithNothingPickedIsRefusedOnAFreshOrRebuiltMenu() throws Exception {
        newUser("fresh@example.com");
        // The menu reached without the home screen, as when it is restored: no total is stored yet.
        ActivityController<AlacarteMenuList> menu = Robolectric.buildActivity(AlacarteMenuList.class).setup();
        waitFor(() -> tab(menu.get(), AlacarteDinnerFragment.class) != null);
        click(tab(menu.get(), AlacarteDinnerFragment.class), R.id.mainRelative);
        awaitToast("Please select atleast one product");
        click(tab(menu.get(), AlacarteLunchFragment.class), R.id.executive_add);
        click(tab(menu.get(), AlacarteDinnerFragment.class), R.id.deluxe_add);
        // Rebuilt (e.g. turned): both tabs start empty again, so checkout is refused again.
        menu.recreate();
        waitFor(() -> tab(menu.get(), AlacarteDinnerFragment.class) != null && tab(menu.get(), AlacarteLunchFragment.class) != null);
        // sumFirst counts lunch executive tiffins and sum_second counts dinner deluxe tiffins;
        // both are 0 after the rebuild.
        assertEquals("0 0", text(tab(menu.get(), AlacarteLunchFragment.class), R.id.sumFirst) + " " + text(tab(menu.get(), AlacarteDinnerFragment.class), R.id.sum_second));
        click(tab(menu.get(), AlacarteLunchFragment.class), R.id.mainRelative);
        awaitToast("Please select Atleast one product");
        click(tab(menu.get(), AlacarteDinnerFragment.class), R.id.mainRelative);
        awaitToast("Please select atleast one product");
        assertNull(shadowOf(menu.get()).getNextStartedActivity());
    }

    @Test
    public void anAddOnWithIdNineIsCountedOnlyInItsOwnRow() throws Exception {
        // The menu as served with an add-on whose id is 9.
        Path data = Files.createTempFile("menu", ".json");
        // Copies the default menu data and gives the add-on with id 21 the id 9.
        Files.write(data, new String(Files.readAllBytes(Paths.get(MealServer.DEFAULT_DATA)), StandardCharsets.UTF_8)
                .replace("{\"id\": \"21\"", "{\"id\": \"9\"").getBytes(StandardCharsets.UTF_8));
        // The menu server is started on this data, and WS_DOMAIN_NAME points the app at its port.
        MealServer nine = MealServer.start(0, data.toString());
        try {
            Constant.WS_DOMAIN_NAME = "127.0.0.1:" + nine.port();
            newUser("nine@example.com");
            AlacarteMenuList menu = openMenu();
            for (View page : new View[] {tab(menu, AlacarteLunchFragment.class), tab(menu, AlacarteDinnerFragment.class)}) {
                click(row(page, R.id.venue_list, 0), R.id.plus_btn);
                // Only row 0's counter rises, on each tab.
                assertEquals("1 0 0", text(row(page, R.id.venue_list, 0), R.id.counter) + " " + text(row(page, R.id.venue_list, 1), R.id.counter)
                        + " " + text(row(page, R.id.venue_list, 2), R.id.counter));
            }
            View r = root(review(menu));
            assertEquals("1XExtra Roti 10 1", text(row(r, R.id.lunchList, 0), R.id.namequantitiy) + " " + text(row(r, R.id.lunchList, 0), R.id.price)
                    + " " + ((RecyclerView) r.findViewById(R.id.lunchList)).getAdapter().getItemCount());
            // The review lists one add-on line for each meal.
            assertEquals(1, ((RecyclerView) r.findViewById(R.id.dinnerLidt)).getAdapter().getItemCount());
        } finally {
            // Stops the extra server even when an assertion fails.
            nine.stop();
        }
    }

    /** The menu with one executive lunch tiffin (80) and one deluxe dinner tiffin (150) in the cart. */
    static AlacarteMenuList bothMeals() {
        AlacarteMenuList menu = openMenu();
        click(tab(menu, AlacarteLunchFragment.class), R.id.executive_add);
        click(tab(menu, AlacarteDinnerFragment.class), R.id.deluxe_add);
        return menu;
    }

    @Test
    public void reviewTotalsStandWithoutAnActiveOfferOrItsPrice() throws Exception {
        newUser("offer@example.com");
        AlacarteMenuList menu = bothMeals();
        // The offer is inactive, so the dinner grand total stays at its 150.
        pref(Constant.SPECIAL_OFFER_APPY_OR_NOT, "inactive");
        View r = root(review(menu));
        assertEquals("133.33 150.0", text(r, R.id.itemTotal) + " " + text(r, R.id.grandTotal));
        pref(Constant.SPECIAL_OFFER_APPY_OR_NOT, "active");
        pref(Constant.SPECIAL_OFFER_VALIDITY, "lunch");
        pref(Constant.SPECIAL_OFFER_PRICE, null);
        r = root(review(menu));
        // An active lunch offer with no price leaves the lunch grand total at 80 + 40 = 120.
        assertEquals("71.11 120.0", text(r, R.id.itemTotal_lunch) + " " + text(r, R.id.grandTotal_lunch));
    }

    @Test
    public void reviewWorksWhereTheDecimalSeparatorIsAComma() throws Exception {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma; the totals must still show a dot.
        Locale.setDefault(Locale.GERMANY);
        try {
            newUser("comma@example.com");
            View r = root(review(bothMeals()));
            assertEquals("71.11 120.0 133.33 150.0", text(r, R.id.itemTotal_lunch) + " " + text(r, R.id.grandTotal_lunch) + " "
                    + text(r, R.id.itemTotal) + " " + text(r, R.id.grandTotal));
            select(r, R.id.deliverDinnerSpinner, "Tomorrow");
            // Choosing the dinner day leaves the dinner slot spinner on its "Select" prompt.
            assertEquals("Select", ((Spinner) r.findViewById(R.id.deliveryExpressSpinner)).getSelectedItem());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void backFromAnOrderGoesHomeAndClosesTheOrderScreens() throws Exception {
        newUser("back@example.com");
        OrderDetail detail = launch(OrderDetail.class, new Intent(app(), OrderDetail.class).putExtra("orderId", "1"));
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        Intent home = nextStarted(detail);
        assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
        // Back from an order finishes it and starts HomeScreen with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void lunchCouponAndTotalGoToPaymentAndExpressComesOffOnce() throws Exception {
        newUser("lunchcoupon@example.com");
        AlacarteMenuList menu = openMenu();
        click(tab(menu, AlacarteLunchFragment.class), R.id.executive_add, R.id.executive_add, R.id.mainRelative);
        AlacarteRecordActivity record = launch(AlacarteRecordActivity.class, nextStarted(menu));
        View r = root(record);
        // At 13:00 lunch express is allowed and adds 40.
        clockAt(13);
        click(r, R.id.express);
        // The coupon takes 10% off the 160 without the express charge.
        type(r, R.id.couponCode_lunch, "welcome10");
        click(r, R.id.submitBtn_lunch);
        awaitToast("Coupon Code Applies Successfully");
        // 160 - 16 + 40 = 184.
        assertEquals("184.0", text(r, R.id.grandTotal_lunch));
        click(r, R.id.textViewOrderNow);
        Intent pay = nextStarted(record);
        assertEquals("184 welcome10", pay.getStringExtra("totalAmount") + " " + pay.getStringExtra("couponCode"));

        click(r, R.id.deliverStandar);
        // Going back to standard removes the 40 express charge only once: 184 - 40 = 144.
        assertEquals("144", text(r, R.id.grandTotal_lunch));
        select(r, R.id.dateSlot, "Tomorrow");
        select(r, R.id.timeSlot, null);
        click(r, R.id.textViewOrderNow);
        pay = nextStarted(record);
        assertEquals("144 welcome10 144", pay.getStringExtra("totalAmount") + " " + pay.getStringExtra("couponCode") + " " + pay.getStringExtra("totalAmtLunch"));
    }

    @Test
    public void dinnerExpressGoesWithAStandardLunch() throws Exception {
        newUser("dinnerexpress@example.com");
        AlacarteRecordActivity record = review(bothMeals());
        View r = root(record);
        clockAt(20);
        // Standard lunch with dinner express at 20:00.
        click(r, R.id.deliverStandar, R.id.dinnerExpress);
        select(r, R.id.dateSlot, "Tomorrow");
        select(r, R.id.timeSlot, null);
        click(r, R.id.textViewOrderNow);
        Intent pay = nextStarted(record);
        // Lunch 80 + 40 delivery = 120; dinner 150 + 40 express = 190; each meal carries its own
        // delivery type.
        assertEquals("standard express 120 190", pay.getStringExtra("paymentType") + " " + pay.getStringExtra("dinnerPaymentType") + " "
                + pay.getStringExtra("totalAmtLunch") + " " + pay.getStringExtra("totalAmtDinner"));
    }
}
