package mealserver;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The replacement server's state and the work of each page: the seed data (menus, prices, cities,
 * coupons, time slots, terms, version) and what requests store in memory (users, orders,
 * subscriptions, their orders). Each page method takes the form parameters and the server's base
 * url and returns the JSON reply; MealServer calls them one at a time.
 */
@SuppressWarnings("unchecked")
class Store {

    static final int SUBSCRIPTION_DAYS = 45;

    static class User {
        String id, name, email, pass, mobile, gcmId, deviceId, referredBy, otp, code;
        boolean verified;
        Set<String> couponsUsed = new HashSet<>();
    }

    static class Sub {
        String id, userId, subtotal, total, city, locality, pincode;
        int executive, deluxe;
        LocalDateTime bought;
        boolean paid;
    }

    static class SubOrder {
        String id, subId, userId, time, location;
        LocalDate date;
        int executive, deluxe;
        boolean cancelled;
    }

    final JSONObject data;
    /**
     * Everything that requests create lives only in these in-memory maps and counters. Users,
     * orders and subscriptions therefore vanish when the process stops. A restart begins again
     * from the seed file, with ids starting at these values.
     */
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    final Map<String, Sub> subs = new LinkedHashMap<>();
    final Map<String, SubOrder> subOrders = new LinkedHashMap<>();
    final Map<String, String> lastMessage = new HashMap<>();
    int nextUser = 1001, nextOrder = 5001, nextSub = 3001, nextSubOrder = 7001;

    Store(JSONObject data) {
        this.data = data;
    }

    // ---- stand-ins for the SMS gateway and the mail server: they only print what they would send

    void sms(String mobile, String text) {
        System.out.println("SMS to " + mobile + ": " + text);
        lastMessage.put(mobile, text);
    }

    void mail(String email, String text) {
        System.out.println("MAIL to " + email + ": " + text);
        lastMessage.put(email, text);
    }

    /** A new four-digit one-time code; only the SMS carries it to the user. */
    String newOtp() {
        return String.valueOf(1000 + new java.security.SecureRandom().nextInt(9000));
    }

    // ---- accounts

    Object signup(Map<String, String> p, String base) {
        String email = val(p, "email"), pass = val(p, "password");
        if (email == null || pass == null) {
            return reply("failure", "message", "email and password are required");
        }
        if (userByEmail(email) != null) {
            return reply("exist");
        }
        String device = String.valueOf(val(p, "device_id"));
        if (users.values().stream().filter(u -> device.equals(u.deviceId)).count() >= 2) {
            return reply("failure", "message", "only two signups from one device");
        }
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.name = String.valueOf(val(p, "fullname"));
        u.email = email;
        u.pass = pass;
        u.mobile = String.valueOf(val(p, "mobile"));
        u.gcmId = val(p, "gcm_id");
        u.deviceId = device;
        u.otp = newOtp();
        String referral = val(p, "referral_code");
        for (User other : users.values()) {
            if (referral != null && referral.equalsIgnoreCase(other.code)) {
                u.referredBy = other.id;
            }
        }
        users.put(u.id, u);
        sms(u.mobile, "your OTP is " + u.otp);
        return reply("success", "user_id", u.id, "user_name", u.name, "user_email", u.email);
    }

    Object login(Map<String, String> p, String base) {
        User u = userByEmail(val(p, "email"));
        if (u == null || !u.pass.equals(p.get("pass"))) {
            return reply("failure");
        }
        if (!u.verified) {
            return reply("otp");
        }
        if (val(p, "gcm_id") != null) {
            u.gcmId = val(p, "gcm_id");
        }
        return reply("success", "user_id", u.id, "user_name", u.name, "user_email", u.email, "user_mobile", u.mobile);
    }

    /** type "two": make a new otp and send it; type "one": mark verified if the otp given is the user's. */
    Object otpVerify(Map<String, String> p, String base) {
        User u = user(p);
        if (u == null) {
            u = users.values().stream().filter(x -> x.mobile.equals(p.get("mobile"))).findFirst().orElse(null);
        }
        String type = String.valueOf(val(p, "type")), otp = val(p, "otp");
        if (u == null) {
            return reply("failure", "message", "unknown user");
        }
        if (type.equals("two")) {
            u.otp = newOtp();
            sms(u.mobile, "your OTP is " + u.otp);
            return reply("success");
        }
        if (type.equals("one") && otp != null && otp.equals(u.otp)) {
            u.verified = true;
            return reply("success", "user_id", u.id, "user_name", u.name, "user_email", u.email, "user_mobile", u.mobile);
        }
        return reply("failure", "message", "wrong otp or type");
    }

    Object userDetails(Map<String, String> p, String base) {
        User u = user(p);
        if (u == null) {
            return reply("failure");
        }
        return reply("success", "user_name", u.name, "user_email", u.email, "user_mobile", u.mobile);
    }

    Object updateProfile(Map<String, String> p, String base) {
        User u = user(p);
        if (u == null) {
            return reply("failure");
        }
        String email = val(p, "user_email");
        User owner = userByEmail(email);
        if (owner != null && owner != u) {
            return reply("exist");
        }
        u.name = val(p, "user_name") != null ? val(p, "user_name") : u.name;
        u.email = email != null ? email : u.email;
        u.mobile = val(p, "user_mobile") != null ? val(p, "user_mobile") : u.mobile;
        return reply("success", "user_name", u.name, "user_email", u.email, "user_mobile", u.mobile);
    }

    Object forgetPassword(Map<String, String> p, String base) {
        User u = userByEmail(val(p, "email"));
        if (u == null) {
            return reply("failure");
        }
        u.pass = String.valueOf(100000 + new java.security.SecureRandom().nextInt(900000));
        mail(u.email, "your password has been reset, your new password is " + u.pass);
        return reply("success");
    }

    /** One code per user, made on the first call and kept. */
    Object generateCode(Map<String, String> p, String base) {
        User u = user(p);
        if (u == null) {
            return reply("failure");
        }
        if (u.code == null) {
            String letters = u.name.toUpperCase(Locale.ROOT).replaceAll("[^A-Z]", "");
            u.code = (letters.length() > 4 ? letters.substring(0, 4) : letters) + u.id;
        }
        return reply("success", "referral_code", u.code);
    }

    // ---- menus, places, slots, texts

    Object offer(Map<String, String> p, String base) {
        JSONArray addons = new JSONArray();
        for (Object o : (JSONArray) data.get("addons")) {
            JSONObject addon = new JSONObject((JSONObject) o);
            addon.put("image", base + "/images/" + addon.get("image") + ".png");
            addons.add(addon);
        }
        JSONArray offers = new JSONArray();
        offers.add(data.get("special_offer"));
        return reply("success", "lunch", meals("lunch", 0), "dinner", meals("dinner", 1),
                "specialfood", data.get("specialfood"), "addons", addons, "special_offers", offers);
    }

    /** Today's and tomorrow's menu of each thali come from the weekly menu. */
    JSONArray meals(String kind, int meal) {
        JSONArray list = new JSONArray();
        LocalDate today = LocalDate.now();
        for (Object o : (JSONArray) data.get(kind)) {
            JSONObject item = new JSONObject((JSONObject) o);
            JSONObject week = (JSONObject) ((JSONObject) data.get("week_menu")).get(item.get("menu"));
            item.put("today_menu", ((JSONArray) week.get(dayName(today))).get(meal));
            item.put("tommorow_menu", ((JSONArray) week.get(dayName(today.plusDays(1)))).get(meal));
            list.add(item);
        }
        return list;
    }

    Object weekOffer(Map<String, String> p, String base) {
        JSONObject week = (JSONObject) data.get("week_menu");
        Object[] kv = new Object[4];
        String[] kinds = {"executive", "deluxe"};
        for (int k = 0; k < 2; k++) {
            JSONArray days = new JSONArray();
            for (DayOfWeek d : DayOfWeek.values()) {
                JSONArray meals = (JSONArray) ((JSONObject) week.get(kinds[k])).get(dayName(d));
                JSONObject day = new JSONObject();
                day.put("day", dayName(d));
                day.put("lunch", meals.get(0));
                day.put("dinner", meals.get(1));
                days.add(day);
            }
            kv[2 * k] = kinds[k];
            kv[2 * k + 1] = days;
        }
        return reply("success", kv);
    }

    /** Slots of the weekday the "day" parameter names (Today, Tomorrow, a weekday or a date). */
    Object slots(String kind, Map<String, String> p) {
        LocalDate day = resolveDay(val(p, "day"));
        if (day == null) {
            return reply("failure", "message", "unknown day");
        }
        JSONObject perDay = (JSONObject) ((JSONObject) data.get("time_slots")).get(kind);
        JSONArray slots = new JSONArray();
        for (Object slot : (JSONArray) (perDay.containsKey(dayName(day)) ? perDay.get(dayName(day)) : perDay.get("default"))) {
            // Today's slots that have already started are left out.
            if (LocalDateTime.now().isBefore(deliveryTime(day, (String) slot))) {
                slots.add(slot);
            }
        }
        return reply("success", "day", dayName(day), "slots", slots);
    }

    Object cities(Map<String, String> p, String base) {
        JSONArray list = new JSONArray();
        for (Object o : (JSONArray) data.get("cities")) {
            JSONObject city = (JSONObject) o, row = new JSONObject();
            row.put("id", city.get("id"));
            row.put("name", city.get("name"));
            row.put("status", city.get("status"));
            list.add(row);
        }
        return reply("success", "cities", list);
    }

    Object areas(Map<String, String> p, String base) {
        for (Object o : (JSONArray) data.get("cities")) {
            JSONObject city = (JSONObject) o;
            if (city.get("id").equals(p.get("city_id"))) {
                return reply("success", "areas", city.get("areas"));
            }
        }
        return reply("failure", "message", "unknown city");
    }

    Object subscriptionPrices(Map<String, String> p, String base) {
        JSONObject prices = (JSONObject) data.get("subscription_prices");
        return reply("success", "executive_retail_price", prices.get("executive_retail"),
                "executive_sale_price", prices.get("executive_sale"),
                "deluxe_retail_price", prices.get("deluxe_retail"), "deluxe_sale_price", prices.get("deluxe_sale"));
    }

    Object terms(Map<String, String> p, String base) {
        return reply("success", "terms", data.get("terms"));
    }

    Object version(Map<String, String> p, String base) {
        return reply("success", "version", data.get("version"));
    }

    // ---- coupons

    Object couponList(Map<String, String> p, String base) {
        User u = user(p);
        if (u == null) {
            return reply("failure");
        }
        JSONArray list = new JSONArray();
        for (Object o : (JSONArray) data.get("coupons")) {
            JSONObject c = (JSONObject) o, row = new JSONObject();
            row.put("coupon", c.get("code"));
            row.put("valid_date", c.get("valid_date"));
            row.put("discount", c.get("discount"));
            row.put("status", u.couponsUsed.contains(c.get("code")) ? "Y" : "N");
            list.add(row);
        }
        return reply("success", "data", list);
    }

    /** A known, unexpired coupon the user has not used yet takes its percentage off the price. */
    Object couponApply(Map<String, String> p, String base) {
        String price = p.getOrDefault("price", "");
        User u = user(p);
        JSONObject coupon = null;
        for (Object o : (JSONArray) data.get("coupons")) {
            if (((String) ((JSONObject) o).get("code")).equalsIgnoreCase(String.valueOf(val(p, "code")))) {
                coupon = (JSONObject) o;
            }
        }
        if (u == null || coupon == null || u.couponsUsed.contains(coupon.get("code"))
                || LocalDate.parse((String) coupon.get("valid_date")).isBefore(LocalDate.now()) || number(price) == null) {
            return reply("failure", "price", price);
        }
        long percent = (Long) coupon.get("discount");
        u.couponsUsed.add((String) coupon.get("code"));
        return reply("success", "price", String.valueOf(Math.round(number(price) * (100 - percent) / 100.0)));
    }

    // ---- a-la-carte orders

    Object alacarteOrder(Map<String, String> p, String base) {
        User u = user(p);
        if (u == null) {
            return reply("failure", "message", "unknown user");
        }
        Map<String, String> o = newOrder(p, "sent");
        return reply("success", "order_id", o.get("order_id"));
    }

    /** Stores the order as awaiting payment and links to the payment gateway's page. */
    Object alacartePayment(Map<String, String> p, String base) {
        User u = user(p);
        if (u == null) {
            return payFailure();
        }
        Map<String, String> o = newOrder(p, "payment pending");
        return payLink(u, base + "/webservice_v2/gateway.php?order_id=" + o.get("order_id"));
    }

    /** Keeps every field sent and adds the id, date, total, tiffin count, delivery type and status. */
    Map<String, String> newOrder(Map<String, String> p, String status) {
        Map<String, String> o = new LinkedHashMap<>(p);
        o.put("order_id", String.valueOf(nextOrder++));
        boolean lunch = val(p, "del_time") != null;
        LocalDate day = resolveDay(val(p, lunch ? "del_date" : "dinner_del_date"));
        o.put("date", day == null ? String.valueOf(val(p, lunch ? "del_date" : "dinner_del_date")) : day.toString());
        o.put("time", String.valueOf(val(p, lunch ? "del_time" : "dinner_del_time")));
        double total = orZero(val(p, "total_lunch")) + orZero(val(p, "total_dinner"));
        o.put("total", total == Math.rint(total) ? String.valueOf((long) total) : String.valueOf(total));
        o.put("tiffy", String.valueOf(tiffins(p.get("products_lunch")) + tiffins(p.get("products_dinner"))));
        boolean express = "express".equalsIgnoreCase(p.get("del_type")) || "express".equalsIgnoreCase(p.get("dinner_del_type"));
        o.put("delivery_type", express ? "express" : "standard");
        o.put("status", status);
        orders.put(o.get("order_id"), o);
        return o;
    }

    /** Sums the counts of a summary made of "count:label:price" entries joined by commas. */
    static int tiffins(String summary) {
        int n = 0;
        for (String entry : String.valueOf(summary).split(",")) {
            String count = entry.split(":")[0].trim();
            n += count.matches("\\d+") ? Integer.parseInt(count) : 0;
        }
        return n;
    }

    Object myOrders(Map<String, String> p, String base) {
        User u = user(p);
        if (u == null) {
            return reply("failure");
        }
        JSONArray list = new JSONArray();
        for (Map<String, String> o : orders.values()) {
            if (u.id.equals(o.get("user_id"))) {
                JSONObject row = new JSONObject();
                row.put("order_id", o.get("order_id"));
                row.put("date_time", o.get("date") + " " + o.get("time"));
                row.put("address", o.get("location"));
                row.put("total", o.get("total"));
                row.put("tiffy", o.get("tiffy"));
                list.add(row);
            }
        }
        return reply("success", "orders", list);
    }

    Object orderDetail(Map<String, String> p, String base) {
        Map<String, String> o = orders.get(p.get("order_id"));
        if (o == null) {
            return reply("failure");
        }
        return reply("success", "order_id", o.get("order_id"), "date", o.get("date"), "time", o.get("time"),
                "payment_type", o.get("payment_type"), "location", o.get("location"), "total", o.get("total"),
                "delivery_type", o.get("delivery_type"), "status", o.get("status"));
    }

    Object bill(Map<String, String> p, String base) {
        User u = user(p);
        Map<String, String> o = orders.get(p.get("order_id"));
        if (u == null || o == null || !u.id.equals(o.get("user_id"))) {
            return reply("failure");
        }
        mail(u.email, "bill of order " + o.get("order_id") + " for " + o.get("date") + " " + o.get("time")
                + ": lunch " + o.get("products_lunch") + "; dinner " + o.get("products_dinner")
                + "; special food " + o.get("specialfood_lunch") + " / " + o.get("specialfood_dinner")
                + "; add-ons " + o.get("addon_lunch") + " / " + o.get("addon_dinner")
                + "; delivery " + o.get("delivery_type") + " to " + o.get("location")
                + "; total Rs " + o.get("total") + " (" + o.get("payment_type") + ")");
        return reply("success");
    }

    // ---- subscriptions

    Object subscribeCash(Map<String, String> p, String base) {
        Sub s = newSub(p, true);
        return s == null ? reply("failure") : reply("success", "sub_id", s.id);
    }

    /** Stores the subscription unpaid and links to the payment gateway's page. */
    Object subscribeOnline(Map<String, String> p, String base) {
        Sub s = newSub(p, false);
        return s == null ? payFailure() : payLink(users.get(s.userId), base + "/webservice_v2/gateway.php?sub_id=" + s.id);
    }

    Sub newSub(Map<String, String> p, boolean paid) {
        User u = user(p);
        int executive = count(p.get("executive_tiffy")), deluxe = count(p.get("deluxe_tiffy"));
        if (u == null || executive + deluxe == 0) {
            return null;
        }
        Sub s = new Sub();
        s.id = String.valueOf(nextSub++);
        s.userId = u.id;
        s.executive = executive;
        s.deluxe = deluxe;
        s.subtotal = p.get("subtotal");
        s.total = p.get("total");
        s.city = p.get("user_city");
        s.locality = p.get("user_locality");
        s.pincode = p.get("user_pincode");
        s.bought = LocalDateTime.now();
        s.paid = paid;
        subs.put(s.id, s);
        return s;
    }

    boolean active(Sub s) {
        return s.paid && daysSince(s) < SUBSCRIPTION_DAYS;
    }

    static long daysSince(Sub s) {
        return ChronoUnit.DAYS.between(s.bought.toLocalDate(), LocalDate.now());
    }

    Object userSubscriptions(Map<String, String> p, String base) {
        User u = user(p);
        if (u == null) {
            return reply("failure");
        }
        JSONArray list = new JSONArray();
        for (Sub s : subs.values()) {
            if (s.userId.equals(u.id)) {
                JSONObject row = new JSONObject();
                row.put("subscription_id", s.id);
                row.put("date", s.bought.toLocalDate().toString());
                row.put("time", s.bought.format(DateTimeFormatter.ofPattern("HH:mm")));
                row.put("status", active(s) ? "Y" : "N");
                list.add(row);
            }
        }
        return reply("success", "subscriptions", list);
    }

    Object subscriptionDetail(Map<String, String> p, String base) {
        Sub s = subs.get(p.get("sub_id"));
        if (s == null || !s.userId.equals(p.get("user_id"))) {
            return reply("failure");
        }
        User u = users.get(s.userId);
        JSONObject counts = new JSONObject(), detail = new JSONObject();
        counts.put("total_amount", s.total);
        counts.put("executivethali", (long) s.executive);
        counts.put("deluxethali", (long) s.deluxe);
        counts.put("validity", daysSince(s));
        detail.put("name", u.name);
        detail.put("email", u.email);
        detail.put("mobile", u.mobile);
        detail.put("address", s.locality + ", " + s.city + " " + s.pincode);
        JSONArray data = new JSONArray(), details = new JSONArray();
        data.add(counts);
        details.add(detail);
        return reply("success", "data", data, "detail", details);
    }

    /** Takes thalis from an active subscription of the user, never more than remain. */
    Object subscriptionOrder(Map<String, String> p, String base) {
        Sub s = subs.get(p.get("sub_id"));
        int executive = count(p.get("executive_tiffy")), deluxe = count(p.get("deluxe_tiffy"));
        LocalDate day = resolveDay(val(p, "date"));
        if (s == null || !s.userId.equals(p.get("user_id")) || !active(s)) {
            return reply("failure", "message", "no active subscription " + p.get("sub_id") + " for this user");
        }
        if (executive + deluxe == 0 || executive > s.executive || deluxe > s.deluxe) {
            return reply("failure", "message", "asked " + executive + " executive and " + deluxe + " deluxe, "
                    + s.executive + " and " + s.deluxe + " remain");
        }
        if (day == null || val(p, "time") == null || !LocalDateTime.now().isBefore(deliveryTime(day, val(p, "time")))) {
            return reply("failure", "message", "a day and a time slot not yet started are needed");
        }
        s.executive -= executive;
        s.deluxe -= deluxe;
        SubOrder o = new SubOrder();
        o.id = String.valueOf(nextSubOrder++);
        o.subId = s.id;
        o.userId = s.userId;
        o.date = day;
        o.time = val(p, "time");
        o.location = p.get("location");
        o.executive = executive;
        o.deluxe = deluxe;
        subOrders.put(o.id, o);
        return reply("success", "order_id", o.id, "executivethali", (long) s.executive, "deluxethali", (long) s.deluxe);
    }

    Object subscriptionOrders(Map<String, String> p, String base) {
        JSONArray list = new JSONArray();
        for (SubOrder o : subOrders.values()) {
            if (o.userId.equals(p.get("user_id"))) {
                LocalTime start = slotStart(o.time);
                JSONObject row = new JSONObject();
                row.put("sub_id", o.id);
                row.put("date", o.date.toString());
                row.put("time", o.time);
                row.put("tiffy", String.valueOf(o.executive + o.deluxe));
                row.put("type", start != null && start.getHour() >= 16 ? "Dinner" : "Lunch");
                row.put("address", o.location);
                row.put("cancel_status", o.cancelled ? "Y" : "N");
                list.add(row);
            }
        }
        return reply("success", "orders", list);
    }

    /** Cancels an order whose delivery slot has not started yet and gives its thalis back. */
    Object cancelSubscriptionOrder(Map<String, String> p, String base) {
        SubOrder o = subOrders.get(p.get("sub_id"));
        if (o == null || o.cancelled) {
            return reply("failure");
        }
        if (!LocalDateTime.now().isBefore(deliveryTime(o.date, o.time))) {
            return reply("failure", "message", "delivered or on its way");
        }
        o.cancelled = true;
        Sub s = subs.get(o.subId);
        s.executive += o.executive;
        s.deluxe += o.deluxe;
        return reply("success");
    }

    // ---- payment gateway stand-in

    JSONArray payLink(User u, String url) {
        JSONObject link = new JSONObject();
        link.put("url", url);
        JSONArray r = reply("success", "user_name", u.name, "user_mobile", u.mobile, "user_email", u.email, "link", link);
        ((JSONObject) r.get(0)).put("success", Boolean.TRUE);
        return r;
    }

    static JSONArray payFailure() {
        JSONArray r = reply("failure");
        ((JSONObject) r.get(0)).put("success", Boolean.FALSE);
        return r;
    }

    /** The gateway's page: it never takes a payment, so the order or subscription stays unpaid. */
    String gateway(Map<String, String> p) {
        String what = orders.containsKey(p.get("order_id")) ? "order " + p.get("order_id")
                : subs.containsKey(p.get("sub_id")) ? "subscription " + p.get("sub_id") : null;
        String text = what == null ? "Unknown payment reference." : "The payment for " + what + " is not completed; it stays unpaid.";
        return "<html><body><h3>Payment not completed</h3><p>" + text + "</p></body></html>";
    }

    // ---- helpers

    static JSONArray reply(String result, Object... kv) {
        JSONObject o = new JSONObject();
        o.put("result", result);
        for (int i = 0; i < kv.length; i += 2) {
            o.put(kv[i], kv[i + 1]);
        }
        JSONArray a = new JSONArray();
        a.add(o);
        return a;
    }

    /** The value, or null when missing, blank or "null" (the app encodes a null field as "null"). */
    static String val(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
    }

    User user(Map<String, String> p) {
        return users.get(p.get("user_id"));
    }

    User userByEmail(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(String.valueOf(email))).findFirst().orElse(null);
    }

    static Double number(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    static double orZero(String s) {
        Double d = s == null ? null : number(s);
        return d == null ? 0 : d;
    }

    /** A thali count; anything that is not a number ("Select Deluxe Thali") counts as none. */
    static int count(String s) {
        return s != null && s.trim().matches("\\d+") ? Integer.parseInt(s.trim()) : 0;
    }

    static String dayName(LocalDate d) {
        return dayName(d.getDayOfWeek());
    }

    static String dayName(DayOfWeek d) {
        String n = d.name();
        return n.charAt(0) + n.substring(1).toLowerCase(Locale.ROOT);
    }

    /** "Today", "Tomorrow", a date (2025-01-31) or a weekday name (the next such day). */
    static LocalDate resolveDay(String day) {
        if (day == null) {
            return null;
        }
        if (day.equalsIgnoreCase("today")) {
            return LocalDate.now();
        }
        if (day.equalsIgnoreCase("tomorrow")) {
            return LocalDate.now().plusDays(1);
        }
        try {
            return LocalDate.parse(day);
        } catch (Exception notADate) {
            try {
                return LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.valueOf(day.toUpperCase(Locale.ROOT))));
            } catch (Exception notADay) {
                return null;
            }
        }
    }

    /** When delivery of a slot starts on that day; the day's end when the slot cannot be read. */
    static LocalDateTime deliveryTime(LocalDate day, String slot) {
        LocalTime start = slotStart(slot);
        return day.atTime(start == null ? LocalTime.MAX : start);
    }

    /** Start of a slot such as "12:30 PM - 01:30 PM", or null. */
    static LocalTime slotStart(String slot) {
        try {
            return LocalTime.parse(slot.split("-")[0].trim().toUpperCase(Locale.ROOT), DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH));
        } catch (Exception e) {
            return null;
        }
    }
}
