package mealserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.JSONParser;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the meal service's web server, which cannot be had: the app posts form parameters
 * to Constant.WS_HTTP://WS_DOMAIN_NAME/webservice_v2/PAGE and reads a JSON array whose first object
 * carries "result". This serves those pages on 127.0.0.1, doing the work on data held in memory
 * (Store), seeded from stubs/mealserver-data.json. Inside it, the SMS gateway and the mail server
 * are stand-ins that print what they would send (Store.sms, Store.mail), and the payment gateway
 * is a page that always answers that the payment is not completed (Store.gateway). Add-on images
 * are small PNGs it draws itself under /images/NAME.png.
 *
 * Run: java -cp target/classes:DEPENDENCIES mealserver.MealServer [PORT (8080)] [DATA FILE]
 */
public class MealServer {

    public static final String DEFAULT_DATA = "stubs/mealserver-data.json";

    interface Page {
        Object answer(Map<String, String> params, String base);
    }

    private final Store store;
    private final HttpServer http;
    private final Map<String, Page> pages = new HashMap<>();

    private MealServer(int port, Store store) throws IOException {
        this.store = store;
        pages.put("signup.php", store::signup);
        pages.put("login.php", store::login);
        pages.put("otp_verify.php", store::otpVerify);
        pages.put("user_details.php", store::userDetails);
        pages.put("user_update_profile.php", store::updateProfile);
        pages.put("forget_password.php", store::forgetPassword);
        pages.put("generate_code.php", store::generateCode);
        pages.put("offer.php", store::offer);
        pages.put("week_offer.php", store::weekOffer);
        pages.put("time_slot.php", (p, base) -> store.slots("lunch", p));
        pages.put("dinner_time_slot.php", (p, base) -> store.slots("dinner", p));
        pages.put("subscription_time_slot.php", (p, base) -> store.slots("subscription", p));
        pages.put("city.php", store::cities);
        pages.put("city_location.php", store::areas);
        pages.put("subscription_price_detail.php", store::subscriptionPrices);
        pages.put("terms_conditions.php", store::terms);
        pages.put("version.php", store::version);
        pages.put("coupon_list.php", store::couponList);
        pages.put("coupon_apply.php", store::couponApply);
        pages.put("coupon_apply_subscription.php", store::couponApply);
        pages.put("alacarte_order.php", store::alacarteOrder);
        pages.put("alacarte_payment.php", store::alacartePayment);
        pages.put("my_orders.php", store::myOrders);
        pages.put("order_list.php", store::orderDetail);
        pages.put("get_bill.php", store::bill);
        pages.put("subscription.php", store::subscribeCash);
        pages.put("payment.php", store::subscribeOnline);
        pages.put("users_subscriptions.php", store::userSubscriptions);
        pages.put("subscription_detail.php", store::subscriptionDetail);
        pages.put("subscription_order.php", store::subscriptionOrder);
        pages.put("subscription_order_list.php", store::subscriptionOrders);
        pages.put("cancel_subscription_order.php", store::cancelSubscriptionOrder);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/webservice_v2/", this::servePage);
        http.createContext("/images/", this::serveImage);
        http.start();
    }

    /** Starts on the port (0 = any free one) with the default data file. */
    public static MealServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    public static MealServer start(int port, String dataFile) throws IOException {
        try (Reader in = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            return new MealServer(port, new Store((JSONObject) new JSONParser().parse(in)));
        } catch (org.json.simple.parser.ParseException e) {
            throw new IOException("bad data file " + dataFile + ": " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS or mail text the stand-ins sent to this mobile number or email, or null. */
    public String lastMessageTo(String to) {
        synchronized (store) {
            return store.lastMessage.get(to);
        }
    }

    private void servePage(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring("/webservice_v2/".length());
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            Page page = pages.get(name);
            synchronized (store) {
                // gateway.php is handled here, ahead of the page table, and answers with HTML
                // rather than JSON. Store.gateway only reads the order and subscription maps, so a
                // payment started through this page never changes the stored order or
                // subscription.
                if (name.equals("gateway.php")) {
                    send(ex, 200, "text/html; charset=UTF-8", store.gateway(params).getBytes(StandardCharsets.UTF_8));
                } else if (page == null) {
                    send(ex, 404, "text/plain", ("no page " + name).getBytes(StandardCharsets.UTF_8));
                } else {
                    String reply = JSONValue.toJSONString(page.answer(params, base));
                    send(ex, 200, "application/json; charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveImage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/images/".length());
        if (name.matches("[A-Za-z0-9_-]+\\.png")) {
            send(ex, 200, "image/png", png(name.hashCode()));
        } else {
            send(ex, 404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** URL-decodes "a=1&b=2" into params; a repeated key keeps its first non-empty value. */
    static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq)), value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (params.get(key) == null || params.get(key).isEmpty()) {
                params.put(key, value);
            }
        }
    }

    /** A value sent unencoded (a sub_id from CancelorderBL) may hold a stray "%", which stays as it is. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** A 16x16 PNG of one colour taken from the seed. */
    static byte[] png(int seed) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            pixels.write(0);
            for (int x = 0; x < 16; x++) {
                pixels.write(seed >> 16 | 0x40);
                pixels.write(seed >> 8 | 0x40);
                pixels.write(seed | 0x40);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            z.write(pixels.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    public static void main(String[] args) throws Exception {
        MealServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("MealServer (stand-in for the meal service's web server) on http://127.0.0.1:"
                + server.port() + "/webservice_v2/");
        Thread.currentThread().join();
    }
}
