/*
 * Runs registration through OTPRegister and its OTP screen OTPverification1 against TestServer,
 * reusing LoginTest's helpers to follow started activities and answer dialogs. fill sets every
 * field and then idles the looper so spinner choices reach the screen's listeners; register fills,
 * submits and returns the OTP screen that opens. The tests check the form's per-field errors, the
 * server's replies for a wrong referral, an existing user and no server, the 50 points given to
 * both sides of a referral, the resend timer, and that the congratulation dialog shows only once.
 */
package com.bralalix.programmingvideos;

import static com.bralalix.programmingvideos.LoginTest.awaitDialog;
import static com.bralalix.programmingvideos.LoginTest.dialogMessage;
import static com.bralalix.programmingvideos.LoginTest.error;
import static com.bralalix.programmingvideos.LoginTest.follow;
import static com.bralalix.programmingvideos.LoginTest.next;
import static com.bralalix.programmingvideos.LoginTest.pressDialogOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Registration and its OTP screen, run as a new user runs them. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * The app's "mypref" preferences, where a correct OTP stores the registered mobile.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // a spinner choice reaches onItemSelected with the chosen row's view, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        TestServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // Cleared so later test classes get Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Spinner position 0 counts as no choice, which shows that spinner's star. The short idle lets
     * the selection callbacks run before the next click.
     */
    static void fill(OTPRegister register, String name, String phone, String email, int qualification, int year, String referral) {
        ((EditText) register.findViewById(R.id.name1)).setText(name);
        ((EditText) register.findViewById(R.id.mobi1)).setText(phone);
        ((EditText) register.findViewById(R.id.email1)).setText(email);
        ((Spinner) register.findViewById(R.id.quali)).setSelection(qualification);
        ((Spinner) register.findViewById(R.id.year)).setSelection(year);
        ((EditText) register.findViewById(R.id.credit)).setText(referral);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static OTPverification1 register(OTPRegister register, String phone, String referral) {
        // Qualification 2 and year 1 are stored as "Diploma" and "First Year", as the first test
        // checks.
        fill(register, "Asha Deshmukh", phone, "asha@learn.example", 2, 1, referral);
        register.findViewById(R.id.Register).performClick();
        return follow(register, OTPverification1.class);
    }

    @Test
    public void newUserRegistersFromTheStartAndIsCongratulatedOnce() {
        String phone = "9505200001";
        // addUser returns the new user's referral code, which the registering user enters.
        String referral = TestServer.server.addUser("9505200002", "Kiran Joshi", "kiran@learn.example", 0);
        LoginOTP login = LoginTest.startToLogin();
        login.findViewById(R.id.Register).performClick();
        OTPRegister registerScreen = follow(login, OTPRegister.class);
        // The country picker's choice is saved as the country name, here "Nepal".
        registerScreen.countryCodePicker.setCountryForNameCode("NP");

        OTPverification1 otpScreen = register(registerScreen, phone, referral);
        Map<String, String> user = TestServer.server.user(phone);
        assertEquals("Asha Deshmukh", user.get("name"));
        assertEquals("Nepal", user.get("country"));
        assertEquals("Diploma", user.get("qualification"));
        assertEquals("First Year", user.get("year"));
        // A valid referral gives 50 points both to the new user and to the referrer.
        assertEquals(50, TestServer.server.credit(phone));
        assertEquals(50, TestServer.server.credit("9505200002"));

        ((EditText) otpScreen.findViewById(R.id.otp)).setText(TestServer.server.lastOtp(phone));
        otpScreen.findViewById(R.id.Submit).performClick();
        // Only a correct OTP stores the mobile, and then the splash and MainActivity follow.
        assertEquals(phone, prefs.getString("mobile", null));
        SplashActivity splash = follow(otpScreen, SplashActivity.class);
        follow(splash, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog congrats = ShadowDialog.getLatestDialog();
        assertTrue(congrats.isShowing());
        assertTrue(shows(congrats.getWindow().getDecorView(), "Congratulations! You are registered."));
        congrats.dismiss();

        // A second MainActivity shows no new dialog, so the latest dialog is still the one already
        // dismissed.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(congrats, ShadowDialog.getLatestDialog());
    }

    /**
     * Depth-first search for a TextView with exactly this text anywhere under the view.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void registerChecksEachFieldInTurn() {
        OTPRegister register = Robolectric.buildActivity(OTPRegister.class).setup().get();
        TextView qualificationStar = register.findViewById(R.id.qualistar);
        TextView yearStar = register.findViewById(R.id.yearstar);
        String phone = "9505200003";
        // The name rules run in order: not empty, more than one word, then letters and spaces
        // only; each row expects the error for the rule it breaks.
        String[][] steps = {
                {"", phone, "asha@learn.example", "FIELD CANNOT BE EMPTY"},
                {"Asha", phone, "asha@learn.example", "Enter Full Name"},
                {"Asha D.", phone, "asha@learn.example", "ENTER ONLY ALPHABETICAL CHARACTER"},
        };
        for (String[] step : steps) {
            fill(register, step[0], step[1], step[2], 2, 1, "");
            register.findViewById(R.id.Register).performClick();
            assertEquals(step[3], error(register, R.id.name1));
        }
        // A number containing a dash is rejected with the phone field's error.
        fill(register, "Asha Deshmukh", "95052-00003", "asha@learn.example", 2, 1, "");
        register.findViewById(R.id.Register).performClick();
        assertEquals("ENTER VALID 2 NUMBER", error(register, R.id.mobi1));
        for (String email : new String[] {"a@b.in", "asha.learn.example"}) {
            ((EditText) register.findViewById(R.id.email1)).setError(null);
            fill(register, "Asha Deshmukh", phone, email, 2, 1, "");
            register.findViewById(R.id.Register).performClick();
            assertEquals(email, "ENTER VALID EMAIL ID", error(register, R.id.email1));
        }
        // Position 0 of the qualification spinner shows its star; choosing one hides it again, and
        // then the year star shows.
        fill(register, "Asha Deshmukh", phone, "asha@learn.example", 0, 1, "");
        register.findViewById(R.id.Register).performClick();
        assertEquals(View.VISIBLE, qualificationStar.getVisibility());
        fill(register, "Asha Deshmukh", phone, "asha@learn.example", 2, 0, "");
        register.findViewById(R.id.Register).performClick();
        assertEquals(View.INVISIBLE, qualificationStar.getVisibility());
        assertEquals(View.VISIBLE, yearStar.getVisibility());

        // Runs queued work, then confirms that no invalid attempt reached the server or started a
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(TestServer.server.user(phone));
        assertNull(next(register));
    }

    @Test
    public void registerRepliesAlreadyRegisteredAndWrongReferral() {
        OTPRegister register = Robolectric.buildActivity(OTPRegister.class).setup().get();
        // An unknown referral code is refused before any user is created.
        fill(register, "Asha Deshmukh", "9505200004", "asha@learn.example", 2, 1, "NOSUCH1");
        register.findViewById(R.id.Register).performClick();
        awaitDialog("Your Referral code is wrong");
        pressDialogOk();
        assertNull(TestServer.server.user("9505200004"));
        assertNull(next(register));

        // TestServer.PHONE is already a user, so the server says so and OK leads to LoginOTP.
        fill(register, "Asha Deshmukh", TestServer.PHONE, "asha@learn.example", 2, 1, "");
        register.findViewById(R.id.Register).performClick();
        awaitDialog("You are Already Register");
        pressDialogOk();
        assertEquals(LoginOTP.class.getName(), next(register));

        // With the server down the wait dialog closes and the error shows.
        OTPRegister offline = Robolectric.buildActivity(OTPRegister.class).setup().get();
        fill(offline, "Asha Deshmukh", "9505200005", "asha@learn.example", 2, 1, "");
        // The server stops after the form is filled, so only the request made by the click fails.
        TestServer.stop();
        ShadowToast.reset();
        offline.findViewById(R.id.Register).performClick();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(offline.progressDialog.isShowing());
    }

    @Test
    public void registrationOtpScreenResendsAndRejectsAWrongOtp() {
        String phone = "9505200005";
        OTPverification1 otpScreen = register(Robolectric.buildActivity(OTPRegister.class).setup().get(), phone, "");
        TextView resend = otpScreen.findViewById(R.id.resend);
        assertFalse(resend.isEnabled());
        // Resend stays disabled until a countdown ends, somewhere within 46 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertTrue(resend.isEnabled());

        resend.performClick();
        awaitDialog("We have resend you OTP");
        // The resent OTP is kept in the static OTPRegister.registerOtp and matches the server's
        // latest one.
        assertEquals(OTPRegister.registerOtp, TestServer.server.lastOtp(phone));
        pressDialogOk();
        // Resending disables the link again until a new countdown ends.
        assertFalse(resend.isEnabled());

        ((EditText) otpScreen.findViewById(R.id.otp)).setText("1" + OTPRegister.registerOtp);
        otpScreen.findViewById(R.id.Submit).performClick();
        assertEquals("You have entered wrong OTP", dialogMessage());
        assertNull(prefs.getString("mobile", null));
        assertNull(OTPRegister.congratsMessage);
        assertNull(next(otpScreen));
    }
}
