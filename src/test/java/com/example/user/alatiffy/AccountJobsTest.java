/*
 * Drives the app's account screens in Robolectric against the server that ServerTestBase exposes.
 * It types into views, clicks buttons, and checks the intent each screen starts, the toasts and
 * field errors it shows, the shared preferences it stores, and the messages the server recorded
 * for a mobile or email. Each instance takes a four-digit suffix from a static counter, so its
 * name, email, mobile and device id differ from every other method's. The helpers chain: signUp
 * fills SignupActivity and returns the OtpScreen intent, signUpVerified launches OtpScreen with
 * that intent and types the code read back from the server, and home builds on signUpVerified.
 */
package com.example.user.alatiffy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up, OTP, log in, forgot password, profile and log out through the real screens. */
public class AccountJobsTest extends ServerTestBase {
    /**
     * Compared character for character by toasted, so the doubled space has to stay as the screen
     * shows it.
     */
    private static final String OTP_SENT = "Otp has been  send successfully";
    /**
     * Static, so it keeps counting across the fresh instance JUnit builds for each test method;
     * the first instance gets "0001" and the second "0002".
     */
    private static int seq;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * %04d pads to four digits, so mobile stays ten digits, for example "987654" + "0001" =
     * "9876540001", while seq is at most 9999.
     */
    private final String n = String.format("%04d", ++seq);
    private final String name = "Anna" + n, email = "anna" + n + "@mail.in", mobile = "987654" + n;

    /** Each method signs up from its own device id, as the server allows two signups per device. */
    @Before
    public void ownDevice() {
        // Keyed by the per-instance suffix, so each method starts on a device id that has no
        // signups yet.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + n);
    }

    private String pref(String key) {
        return Configuration.getSharedPrefrenceValue(app, key);
    }

    /**
     * Sets the text directly, without key events; listeners that react to text changes still fire.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Looks only at the latest toast, so a matching toast followed by any other toast gives false;
     * with no toast shown the latest text is null and the result is false.
     */
    private static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Whether some view of the activity's window (a Snackbar too) shows the string. */
    private static boolean shows(Activity a, int stringId) {
        return shows(a.getWindow().getDecorView(), a.getString(stringId));
    }

    /**
     * Depth-first walk from v: a TextView whose content equals text ends the search, and for a
     * view that is not a ViewGroup the loop condition fails at once.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private void fillSignup(SignupActivity s, String name, String email, String mobile, String pass) {
        type(s, R.id.input_name, name);
        type(s, R.id.input_email, email);
        type(s, R.id.mobleText, mobile);
        type(s, R.id.input_password, pass);
    }

    /** Signs up through SignupActivity and returns the intent it opens OtpScreen with. */
    private Intent signUp(String email, String mobile) {
        SignupActivity s = launch(SignupActivity.class, null);
        fillSignup(s, name, email, mobile, "pass12");
        // The terms radio button must be checked first; without it the signup button only shows a
        // toast, as the second test checks.
        s.findViewById(R.id.readioButtonClick).performClick();
        s.findViewById(R.id.btn_signup).performClick();
        return nextStarted(s);
    }

    /** The code the server's SMS stand-in last sent to the mobile. */
    private String smsCode(String mobile) {
        // Removes every non-digit from the last message, so "Your code is 4821" gives "4821";
        // digits anywhere else in the message would join the code.
        return server.lastMessageTo(mobile).replaceAll("\\D", "");
    }

    /** Signs up and types the SMS code into OtpScreen; returns the screen OtpScreen opened. */
    private String signUpVerified() {
        OtpScreen otp = launch(OtpScreen.class, signUp(email, mobile));
        type(otp, R.id.otp, smsCode(mobile));
        // No button is pressed: typing the full code is enough for OtpScreen to start its next
        // screen.
        return started(nextStarted(otp));
    }

    private Intent logIn(LoginActivity login, String email, String pass) {
        type(login, R.id.input_email, email);
        type(login, R.id.input_password, pass);
        login.findViewById(R.id.btn_login).performClick();
        return nextStarted(login);
    }

    private HomeScreen home() {
        // Checks that HomeScreen was started, then launches a new HomeScreen with no intent.
        assertEquals(HomeScreen.class.getName(), signUpVerified());
        return launch(HomeScreen.class, null);
    }

    @Test
    public void signUpStoresUserAndTheSmsCodeOpensHome() {
        Intent otpIntent = signUp(email, mobile);
        assertEquals(OtpScreen.class.getName(), started(otpIntent));
        // "first" marks the path after signup; the unverified-login path passes "second".
        assertEquals("first", otpIntent.getStringExtra("type"));
        assertTrue(pref(Constant.SP_LOGIN_ID).matches("\\d+"));
        assertEquals(name, pref(Constant.USER_NAME));
        assertEquals(email, pref(Constant.USER_EMAIL));
        assertEquals(mobile, pref(Constant.USER_MOBILE_NUMBER));
        OtpScreen otp = launch(OtpScreen.class, otpIntent);
        type(otp, R.id.otp, smsCode(mobile));
        assertEquals(HomeScreen.class.getName(), started(nextStarted(otp)));
    }

    @Test
    public void signUpRefusesBadFormsKnownEmailsAndAThirdSignupFromOneDevice() {
        signUp(email, mobile);
        SignupActivity s = launch(SignupActivity.class, null);
        // other swaps only the first digit for 5, so it keeps ten digits and differs from mobile;
        // fresh prefixes "x" to get an unregistered email.
        String other = "5" + mobile.substring(1), fresh = "x" + email;
        // Each row holds name, email, mobile, password and the view that must get an error: an
        // empty name, an email without a domain, a three-letter password, and a five-digit mobile.
        Object[][] bad = {{"", fresh, other, "pass12", R.id.input_name}, {name, "anna@", other, "pass12", R.id.input_email},
                {name, fresh, other, "abc", R.id.input_password},
                {name, fresh, "98765", "pass12", R.id.mobleText}};
        for (Object[] form : bad) {
            fillSignup(s, (String) form[0], (String) form[1], (String) form[2], (String) form[3]);
            s.findViewById(R.id.btn_signup).performClick();
            assertNotNull(((TextView) s.findViewById((Integer) form[4])).getError());
        }
        // Reuses the registered email with a new mobile while the terms button is still unchecked,
        // so the first click only raises the terms toast.
        fillSignup(s, name, email, other, "pass12");
        s.findViewById(R.id.btn_signup).performClick();
        assertTrue(toasted("Please select Terms and condition"));
        s.findViewById(R.id.readioButtonClick).performClick();
        s.findViewById(R.id.btn_signup).performClick();
        // The known email is refused with signup_fail_social: no SMS goes to the new mobile and no
        // screen is started.
        waitFor(() -> shows(s, R.string.signup_fail_social));
        assertNull(server.lastMessageTo(other));
        assertNull(shadowOf(s).getNextStartedActivity());

        // Second signup from this device, with a new email and mobile, is accepted and opens
        // OtpScreen.
        fillSignup(s, name, fresh, other, "pass12");
        s.findViewById(R.id.btn_signup).performClick();
        assertEquals(OtpScreen.class.getName(), started(nextStarted(s)));
        // A third signup from the same device id, even with a new email and mobile, is refused and
        // sends no SMS.
        fillSignup(s, name, "y" + email, "6" + mobile.substring(1), "pass12");
        s.findViewById(R.id.btn_signup).performClick();
        waitFor(() -> toasted("Only two signup allowed from the Same device"));
        assertNull(server.lastMessageTo("6" + mobile.substring(1)));
    }

    /** The server makes, sends and checks the code: the device keeps none, and a resent code works. */
    @Test
    public void otpWrongCodeIsRefusedAndResendAppearsAfterEachCountdown() {
        OtpScreen otp = launch(OtpScreen.class, signUp(email, mobile));
        String code = smsCode(mobile);
        // The code must not appear among the values stored in the app's preferences.
        assertFalse(app.getSharedPreferences(Constant.PREFS_NAME, Context.MODE_PRIVATE).getAll().containsValue(code));
        View resend = otp.findViewById(R.id.resendOtp);
        assertEquals(View.GONE, resend.getVisibility());
        // Picks a code that is certain to differ from the real one.
        type(otp, R.id.otp, code.equals("1234") ? "4321" : "1234");
        waitFor(() -> shows(otp, R.string.IncurrectOtp));
        assertNull(shadowOf(otp).getNextStartedActivity());
        // Each round advances the main looper 10 s, when the resend view must still be hidden,
        // then 9 s more, when it must show. The second round proves that the countdown starts
        // again after a resend.
        for (int round = 0; round < 2; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(View.GONE, resend.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
            assertEquals(View.VISIBLE, resend.getVisibility());
            resend.performClick();
            waitFor(() -> toasted(OTP_SENT));
            // Clears the toast so the next round's wait cannot pass on this round's toast.
            ShadowToast.reset();
        }
        // The code from the last SMS, after two resends, is the one that must open HomeScreen.
        String again = smsCode(mobile);
        assertFalse(app.getSharedPreferences(Constant.PREFS_NAME, Context.MODE_PRIVATE).getAll().containsValue(again));
        type(otp, R.id.otp, again);
        assertEquals(HomeScreen.class.getName(), started(nextStarted(otp)));
    }

    @Test
    public void unverifiedLoginGoesThroughOtpScreenToHome() {
        signUp(email, mobile);
        // The account was never verified, so login routes to OtpScreen with type "second".
        Intent otpIntent = logIn(launch(LoginActivity.class, null), email, "pass12");
        assertEquals(OtpScreen.class.getName(), started(otpIntent));
        assertEquals("second", otpIntent.getStringExtra("type"));
        OtpScreen otp = launch(OtpScreen.class, otpIntent);
        // On this path OtpScreen sends a code itself when it opens, which the toast confirms.
        waitFor(() -> toasted(OTP_SENT));
        type(otp, R.id.otp, smsCode(mobile));
        assertEquals(HomeScreen.class.getName(), started(nextStarted(otp)));
    }

    @Test
    public void loginOpensHomeStoresUserAndRegistersPushOnce() {
        assertEquals(HomeScreen.class.getName(), signUpVerified());
        String id = pref(Constant.SP_LOGIN_ID);
        // Empties every preference, so LoginActivity starts with no stored user or push id.
        app.getSharedPreferences(Constant.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit(); // as on a new install
        LoginActivity first = launch(LoginActivity.class, null);
        // The first launch stores a push registration id in the background; the wait ends once the
        // id is present.
        waitFor(() -> pref(Constant.SHARED_PREFERENCE_LoginRegistrationID) != null);
        String pushId = pref(Constant.SHARED_PREFERENCE_LoginRegistrationID);
        assertEquals(HomeScreen.class.getName(), started(logIn(first, email, "pass12")));
        // Logging in restores the same user id that signup stored.
        assertEquals(id, pref(Constant.SP_LOGIN_ID));
        assertEquals(name, pref(Constant.USER_NAME));
        assertEquals(email, pref(Constant.USER_EMAIL));

        // AsyncTasks run one at a time, so a registration of this launch ends before its login does.
        LoginActivity second = launch(LoginActivity.class, null);
        assertEquals(HomeScreen.class.getName(), started(logIn(second, email, "pass12")));
        // The second launch already finds a stored id, so gcmObj stays null and the stored id
        // stays the same.
        assertNull(second.gcmObj);
        assertEquals(pushId, pref(Constant.SHARED_PREFERENCE_LoginRegistrationID));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswords() {
        signUpVerified();
        LoginActivity login = launch(LoginActivity.class, null);
        // With both fields empty, only a toast is shown and no screen is started.
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(toasted("Please fill above all fields"));
        type(login, R.id.input_email, email);
        type(login, R.id.input_password, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password shows IncurrectEmailIdandPass, and no screen is started.
        waitFor(() -> shows(login, R.string.IncurrectEmailIdandPass));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordMailsAKnownEmail() {
        // The account is not verified, yet the reset mail is still sent.
        signUp(email, mobile);
        ForgetPassword forget = launch(ForgetPassword.class, null);
        type(forget, R.id.forget_email, email);
        forget.findViewById(R.id.btn_forget).performClick();
        waitFor(() -> toasted("Password reset details have been sent to your email"));
        // The server recorded a reset mail to this email.
        assertTrue(server.lastMessageTo(email).startsWith("your password has been reset"));
    }

    @Test
    public void forgotPasswordRefusesEmptyAndUnknownEmails() {
        // No signup happens here, so the email is unknown to the server.
        ForgetPassword forget = launch(ForgetPassword.class, null);
        forget.findViewById(R.id.btn_forget).performClick();
        assertTrue(toasted("Please enter your email"));
        type(forget, R.id.forget_email, email);
        forget.findViewById(R.id.btn_forget).performClick();
        waitFor(() -> toasted("This email is not registered"));
        // No mail was recorded for the unknown email.
        assertNull(server.lastMessageTo(email));
    }

    @Test
    public void profileShowsDetailsAndSavesThemIntoTheDrawerHeader() {
        HomeScreen home = home();
        // Header view 0 of the drawer; tapping its headerdrawer view opens EditProfile.
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        header.findViewById(R.id.headerdrawer).performClick();
        Intent editIntent = nextStarted(home);
        assertEquals(EditProfile.class.getName(), started(editIntent));
        EditProfile edit = launch(EditProfile.class, editIntent);
        // Waits for the mobile field to be filled; name and email are expected to be filled by
        // that point.
        waitFor(() -> mobile.equals(text(edit, R.id.profile_mobile)));
        assertEquals(name, text(edit, R.id.profile_name));
        assertEquals(email, text(edit, R.id.profile_email));
        type(edit, R.id.profile_name, "Bella" + n);
        type(edit, R.id.profile_email, "bella" + n + "@mail.in");
        edit.findViewById(R.id.btn_save_profile).performClick();
        Intent back = nextStarted(edit);
        assertEquals(HomeScreen.class.getName(), started(back));
        // The return to HomeScreen carries FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // A HomeScreen launched with the returned intent shows the edited name and email in its
        // drawer header.
        View newHeader = ((NavigationView) launch(HomeScreen.class, back).findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Bella" + n, ((TextView) newHeader.findViewById(R.id.namedrawer)).getText().toString());
        assertEquals("bella" + n + "@mail.in", ((TextView) newHeader.findViewById(R.id.emailDrawer)).getText().toString());
        // A new EditProfile loads the saved values back.
        EditProfile again = launch(EditProfile.class, null);
        waitFor(() -> ("bella" + n + "@mail.in").equals(text(again, R.id.profile_email)));
        assertEquals("Bella" + n, text(again, R.id.profile_name));
    }

    @Test
    public void logoutOpensLoginAndTheNextLaunchRoutesToLogin() {
        HomeScreen home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.logout, 0);
        assertEquals(LoginActivity.class.getName(), started(nextStarted(home)));
        // After logout, SplashScreen routes to LoginActivity.
        assertEquals(LoginActivity.class.getName(), started(nextStarted(launch(SplashScreen.class, null))));
    }
}
