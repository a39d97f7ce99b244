/*
 * Covers placing and handling orders on a subscription: choosing a slot and counts on
 * SelectTimeSlot, confirming on ConfirmDetail, and listing, tracking and cancelling orders. It
 * uses the SubscriptionJobsTest helpers to create users, subscriptions and orders directly on the
 * server.
 */
package com.example.user.alatiffy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.user.alatiffy.bean.GetSubscriptionPackegeDetailBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.example.user.alatiffy.SubscriptionJobsTest.buy;
import static com.example.user.alatiffy.SubscriptionJobsTest.click;
import static com.example.user.alatiffy.SubscriptionJobsTest.left;
import static com.example.user.alatiffy.SubscriptionJobsTest.open;
import static com.example.user.alatiffy.SubscriptionJobsTest.order;
import static com.example.user.alatiffy.SubscriptionJobsTest.select;
import static com.example.user.alatiffy.SubscriptionJobsTest.signIn;
import static com.example.user.alatiffy.SubscriptionJobsTest.subHome;
import static com.example.user.alatiffy.SubscriptionJobsTest.text;
import static com.example.user.alatiffy.SubscriptionJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SubscriptionOrderJobsTest extends ServerTestBase {

    /**
     * The intent from the latest next call, kept so a test can launch the ConfirmDetail it
     * targets.
     */
    private Intent last;

    /** Chooses the counts, presses Next and gives "extras | bean counts" of the ConfirmDetail it opened. */
    private String next(SelectTimeSlot slot, String executive, String deluxe) {
        select(slot.findViewById(R.id.executive_thali), executive);
        select(slot.findViewById(R.id.deluxe_thali), deluxe);
        // Clears earlier toasts so showedToast sees only toasts from this press.
        ShadowToast.reset();
        click(slot, R.id.order_next);
        Intent next = last = shadowOf(slot).getNextStartedActivity();
        assertFalse("a valid choice is not refused", ShadowToast.showedToast("Please select Valid Number of Thali"));
        // Reads the counts both from the string extras and from the serializable "obj" bean, with
        // the bean's date after them.
        GetSubscriptionPackegeDetailBean bean = (GetSubscriptionPackegeDetailBean) next.getSerializableExtra("obj");
        return next.getStringExtra("executiveNumber") + "/" + next.getStringExtra("deluxeThaliNumber") + " | "
                + bean.getTimeSlotExecuteThali() + "/" + bean.getTimeSlotDeluxeThali() + " " + bean.getTimeSlotDate();
    }

    @Test
    public void slotScreenSendsOnlyChosenCountsAndConfirmNeedsLocation() throws Exception {
        String user = signIn("Ravi"), sub = buy(user, 11, 11);
        SubscriptionHomeScreen home = subHome(sub, "11");
        click(home, R.id.place_order);
        SelectTimeSlot slot = open(home, SelectTimeSlot.class);
        // Next with no date or time chosen is refused with a toast.
        click(slot, R.id.order_next);
        assertEquals("Please Select Above Fields", ShadowToast.getTextOfLatestToast());
        select(slot.findViewById(R.id.spinner_date), "Tomorrow");
        Spinner time = slot.findViewById(R.id.order_time);
        waitFor(() -> time.getCount() == 5);
        select(time, "08:00 PM - 09:00 PM");
        click(slot, R.id.order_next);
        // A slot whose two counts are still at their prompts is refused.
        assertEquals("Please select Valid Number of Thali", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(slot).getNextStartedActivity());
        // A prompt entry counts as 0, so choosing only 2 executive sends 2 and 0.
        assertEquals("2/0 | 2/0 Tomorrow", next(slot, "2", "Select Deluxe Thali"));
        assertEquals("0/3 | 0/3 Tomorrow", next(slot, "Select Executive Thali", "3"));
        // Launches the ConfirmDetail for 0 executive and 3 deluxe.
        ConfirmDetail confirm = launch(ConfirmDetail.class, last);
        String mobile = SubscriptionJobsTest.field(SubscriptionJobsTest.post("user_details.php", "user_id=" + user), "user_mobile");
        // Name and email come from signIn, the mobile from the server, the address from the
        // purchase in buy, and 3×130 = 390.
        assertEquals("Ravi|ravi@sub.test|" + mobile + "|Palasia, Indore 452001|0 ExecutiveThali,3 DeluxeThali|390",
                text(confirm, R.id.detail_name) + "|" + text(confirm, R.id.detail_email) + "|" + text(confirm, R.id.detail_phone) + "|"
                        + text(confirm, R.id.detail_address) + "|" + text(confirm, R.id.detail_package) + "|" + text(confirm, R.id.detail_amount));
        click(confirm, R.id.done_btn);
        // Without a delivery location nothing is ordered, so both counts stay at 11.
        assertEquals("Please enter the Delivery Locaition", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals("11/11", left(user, sub));
        type(confirm, R.id.delivery_address, "Shop 4, Rajwada");
        click(confirm, R.id.done_btn);
        SubscriptionHomeScreen after = open(confirm, SubscriptionHomeScreen.class);
        // 11 − 3 = 8 deluxe remain, and executive is unchanged.
        waitFor(() -> text(after, R.id.deluxeThali).equals("8 Deluxe"));
        assertEquals("11 Executive", text(after, R.id.executiveThali));
    }

    /**
     * Joins a row's order id, slot, delivery date, address and tiffin count, each followed by "|".
     */
    private static String row(View row) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[] {R.id.orderId, R.id.datetime, R.id.deliverdate, R.id.address, R.id.noOfTiffy}) {
            s.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return s.toString();
    }

    @Test
    public void ordersListedTrackedAndADeliveredOneIsNotCancelled() throws Exception {
        String user = signIn("Meera"), sub = buy(user, 11, 11);
        // 3 + 2 = 5 tiffins for the evening slot, shown as Dinner; the 12–1 order has 1 tiffin,
        // shown as Lunch.
        String evening = order(user, sub, "08:00 PM - 09:00 PM", 3, 2, "Home, Rajwada");
        String delivered = order(user, sub, "12:00 PM - 01:00 PM", 1, 0, "Office");
        // Moving the second order's date to yesterday makes it list after the evening order with
        // that date.
        SubscriptionJobsTest.age("subOrders", delivered, "date", LocalDate.now().minusDays(1));
        ActivitySubscriptioinOrder orders = launch(ActivitySubscriptioinOrder.class, null);
        RecyclerView rows = orders.findViewById(R.id.subscriptionOrderList);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(evening + "|08:00 PM - 09:00 PM|" + LocalDate.now().plusDays(1) + "|Home, Rajwada|5/Dinner|", row(rows.getChildAt(0)));
        assertEquals(delivered + "|12:00 PM - 01:00 PM|" + LocalDate.now().minusDays(1) + "|Office|1/Lunch|", row(rows.getChildAt(1)));
        rows.getChildAt(1).findViewById(R.id.cancelBtn).performClick();
        // Cancelling the order dated yesterday is refused with this toast.
        waitFor(() -> "Your order is about to deliver Cant'be cancle".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(orders).getNextStartedActivity());
        // Both orders still count: 11 − 3 − 1 = 7 executive and 11 − 2 = 9 deluxe.
        assertEquals("7/9", left(user, sub));
        // Tapping this part of the row starts TrackSubscriptionOrder with the order id.
        rows.getChildAt(0).findViewById(R.id.thirdlinear).performClick();
        Intent track = shadowOf(orders).getNextStartedActivity();
        assertEquals(TrackSubscriptionOrder.class.getName() + " " + evening, track.getComponent().getClassName() + " " + track.getStringExtra("orderId"));
        // Launching it checks that the tracking screen comes up with that intent.
        launch(TrackSubscriptionOrder.class, track);
    }
}
