/*
 * Drives the login journey in Robolectric against TestServer, which each test starts. It covers
 * the splash, the intro slides, the phone hint picker, the number check that asks the server about
 * this device, and the OTP screen with its countdown and resend. The static helpers are shared
 * with the other tests: they read what was started from an activity's shadow queue, wait for
 * asynchronous replies with TestServer.await, and read the app's own dialogs through their message
 * view. Outcomes are judged from the screens, the "mobile" entry in "mypref", and the OTP the
 * server recorded.
 */
package com.bralalix.programmingvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.credentials.Credential;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Intro slides, the hint picker, log in and the login OTP screen, run as a new user runs them. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The store the app writes "mobile" to once a login completes; tests read it to tell a
     * finished login from an unfinished one.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- helpers shared with the other tests

    /** The next screen started, passing over the hint picker (its intent names no component). */
    static Intent nextIntent(Activity from) {
        // Each call takes an intent off the shadow's queue, so skipped and returned intents are
        // gone for later calls; null means the queue is empty.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    static String next(Activity from) {
        Intent next = nextIntent(from);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Waits for the screen that `from` starts next (replies come on the main looper) and starts it. */
    static <T extends Activity> T follow(Activity from, Class<T> to) {
        // A one-element array lets the lambda keep the intent it found, because a captured local
        // must be effectively final.
        Intent[] next = {null};
        // Every poll drains the queue up to the first explicit intent, so anything the screen
        // started before it is discarded.
        TestServer.await(() -> (next[0] = nextIntent(from)) != null);
        assertEquals(to.getName(), next[0].getComponent().getClassName());
        // setup takes the new activity through create, start and resume, with the intent the app
        // built as its launch intent.
        return Robolectric.buildActivity(to, next[0]).setup().get();
    }

    /** The Google Play services picker intent that the screen's PendingIntent sent. */
    static Intent picker(Activity screen) {
        // Unlike nextIntent this skips nothing, so it must be called before anything else is
        // started from the screen.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.api.credentials.PICKER", picker.getAction());
        return picker;
    }

    /** From the program's start with an empty app state: splash, the three intro slides, START. */
    static LoginOTP startToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock on three seconds, running whatever the splash posted to
        // fall due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        FirstScreen intro = follow(splash, FirstScreen.class);
        // Three presses: the first two step through the slides, and the third, on the last slide,
        // leaves for the login screen, which follow then checks.
        for (int i = 0; i < 3; i++) {
            intro.findViewById(R.id.bnnext).performClick();
        }
        return follow(intro, LoginOTP.class);
    }

    /** The message of the app's own dialog on screen, or null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing and has an R.id.message view counts, so a dismissed
        // dialog or one with another layout gives null.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.message);
        return message == null ? null : message.getText().toString();
    }

    static void awaitDialog(String message) {
        // message.equals tolerates a null answer, so polling simply goes on until the dialog
        // appears.
        TestServer.await(() -> message.equals(dialogMessage()));
    }

    static void pressDialogOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
    }

    static String error(Activity screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Posts a form to the server stand-in, as the app's requests do. */
    static String post(String file, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.server.baseUrl() + file).openConnection();
        // Writing a body makes HttpURLConnection send a POST; the form goes out exactly as given,
        // already encoded.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream waits for the reply, and it throws for an error status instead
        // of returning a body.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Types the number on the login screen, presses NEXT and follows to the OTP screen. */
    static verification2 logIn(LoginOTP login, String phone) {
        ((EditText) login.findViewById(R.id.EditMobileNumber)).setText(phone);
        // The press only sends the request; follow waits for the reply that starts the OTP screen.
        login.findViewById(R.id.nextButton).performClick();
        return follow(login, verification2.class);
    }

    // ---------------------------------------------------------------- intro slides (J2)

    @Test
    public void introDotsFollowTheSlideAndBackLeavesTheApp() {
        FirstScreen intro = Robolectric.buildActivity(FirstScreen.class).setup().get();
        assertEquals(3, intro.viewPager.getAdapter().getCount());
        intro.findViewById(R.id.bnnext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            ImageView dot = intro.dots[i];
            // After one press the second slide is current, so only dot 1 shows the active
            // drawable.
            assertEquals(i == 1 ? R.drawable.active : R.drawable.default_dots, shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
        assertEquals("NEXT", ((Button) intro.findViewById(R.id.bnnext)).getText().toString());

        intro.onBackPressed();
        assertTrue(intro.isFinishing());
    }

    // ---------------------------------------------------------------- phone-number hint picker (J3)

    @Test
    public void hintPickerFillsTheNumberOrSaysThereIsNone() {
        // One picker result, reused for both screens, carrying a number that starts with +91.
        Intent data = new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("+919812345678").build());
        LoginOTP login = Robolectric.buildActivity(LoginOTP.class).setup().get();
        Intent loginPicker = picker(login);
        shadowOf(login).receiveResult(loginPicker, Activity.RESULT_OK, data);
        // The field gets the number without its leading +91: "+919812345678" becomes "9812345678".
        assertEquals("9812345678", ((EditText) login.findViewById(R.id.EditMobileNumber)).getText().toString());
        // The same picker intent answered with result code 1002 and no data must give the
        // no-numbers toast.
        shadowOf(login).receiveResult(loginPicker, 1002, null);
        assertEquals("No phone numbers found", ShadowToast.getTextOfLatestToast());

        OTPRegister register = Robolectric.buildActivity(OTPRegister.class).setup().get();
        Intent registerPicker = picker(register);
        shadowOf(register).receiveResult(registerPicker, Activity.RESULT_OK, data);
        assertEquals("9812345678", ((EditText) register.findViewById(R.id.mobi1)).getText().toString());
        // Cleared so that the next check cannot pass on the toast the login screen already showed.
        ShadowToast.reset();
        shadowOf(register).receiveResult(registerPicker, 1002, null);
        assertEquals("No phone numbers found", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- log in and its OTP (J4, J5)

    @Test
    public void newUserLogsInFromTheStartWithTheOtpTheServerSent() {
        String phone = "9505100001";
        // The account must exist on the server before the login, or the number check sends the
        // user to registration instead.
        TestServer.server.addUser(phone, "Ravi Kumar", "ravi@learn.example", 0);
        LoginOTP login = startToLogin();

        verification2 otpScreen = logIn(login, phone);
        ((EditText) otpScreen.findViewById(R.id.otp)).setText(TestServer.server.lastOtp(phone));
        // The OTP is whatever the server recorded for this number, so the test never needs to know
        // how it was made.
        otpScreen.findViewById(R.id.Submit).performClick();

        assertEquals(phone, prefs.getString("mobile", null));
        assertEquals("Login Successfully", ShadowToast.getTextOfLatestToast());
        SplashActivity splash = follow(otpScreen, SplashActivity.class);
        follow(splash, MainActivity.class);
    }

    @Test
    public void loginChecksTheNumberThenAsksTheServerAboutTheDevice() throws Exception {
        LoginOTP login = Robolectric.buildActivity(LoginOTP.class).setup().get();
        EditText number = login.findViewById(R.id.EditMobileNumber);
        // The hyphen makes the number invalid, so the field error appears at once, with the app's
        // own two-space wording.
        number.setText("98765-43210");
        login.findViewById(R.id.nextButton).performClick();
        assertEquals("ENTER VALID  NUMBER", error(login, R.id.EditMobileNumber));

        // registered, and bound (Macadress.php) to another device
        String bound = "9505100002";
        TestServer.server.addUser(bound, "Neha Patil", "neha@learn.example", 0);
        // Binds the number to a different device id on the server before the login tries it.
        assertTrue(post("learn2/learn/Macadress.php", "phone=" + bound + "&mac=another-device").contains("successfully"));
        number.setText(bound);
        login.findViewById(R.id.nextButton).performClick();
        awaitDialog("This is not your device.");
        assertNull(TestServer.server.lastOtp(bound));
        pressDialogOk();
        assertNull(next(login));

        number.setText("9505100003");
        login.findViewById(R.id.nextButton).performClick();
        // A number the server lacks gets the registration prompt, and OK opens OTPRegister.
        awaitDialog("You are not register with us.");
        pressDialogOk();
        assertEquals(OTPRegister.class.getName(), next(login));

        // bound to this very device: the OTP goes out
        String mine = "9505100005";
        TestServer.server.addUser(mine, "Sara Khan", "sara@learn.example", 0);
        // The device id the app reads is set to match the binding posted next, so this device
        // passes the check.
        Settings.Secure.putString(login.getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
        post("learn2/learn/Macadress.php", "phone=" + mine + "&mac=this-device");
        logIn(Robolectric.buildActivity(LoginOTP.class).setup().get(), mine);
        // The login screen's static otpCode is what the server was asked to send.
        assertEquals(LoginOTP.otpCode, TestServer.server.lastOtp(mine));
    }

    @Test
    public void loginLinksAndTheNoNetworkDialog() {
        LoginOTP login = Robolectric.buildActivity(LoginOTP.class).setup().get();
        login.findViewById(R.id.needhelp).performClick();
        assertEquals(Support.class.getName(), next(login));
        login.findViewById(R.id.Register).performClick();
        assertEquals(OTPRegister.class.getName(), next(login));

        Context context = RuntimeEnvironment.getApplication();
        // There is no active network from here on, so the next login screen opens with the
        // connection dialog at once.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginOTP offline = Robolectric.buildActivity(LoginOTP.class).setup().get();
        assertEquals("Check your internet connection", dialogMessage());
        pressDialogOk();
        assertEquals(OTPRegister.class.getName(), next(offline));
    }

    @Test
    public void aSavedNumberLeavesTheLoginScreenAtOnce() {
        // commit, not apply, so the number is stored before the screen is created.
        prefs.edit().putString("mobile", "9505100007").commit();
        LoginOTP login = Robolectric.buildActivity(LoginOTP.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNull("no hint picker over the finished screen", shadowOf(login).getNextStartedActivity());
        assertTrue(login.isFinishing());
    }

    @Test
    public void withTheServerDownTheWaitDialogsCloseAndTheErrorShows() {
        LoginOTP login = Robolectric.buildActivity(LoginOTP.class).setup().get();
        ((EditText) login.findViewById(R.id.EditMobileNumber)).setText("9505100006");
        // Stopped after the screen is built and before the press, so the device check is the
        // request that fails.
        TestServer.stop();
        ShadowToast.reset();
        login.findViewById(R.id.nextButton).performClick();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(login.progressDialog.isShowing());

        // The device check's answer came; the OTP request that follows it fails.
        ShadowToast.reset();
        // The listener is called directly with a one-entry reply in the server's JSON shape; it
        // reopens the wait dialog before any network work completes.
        new LoginOtpResponseListener(login).onResponse("{\"result\":[{\"phone\":\"9505100006\",\"pornot\":\"Pending\",\"mac\":\"\"}]}");
        assertTrue(login.progressDialog.isShowing());
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(login.progressDialog.isShowing());
    }

    @Test
    public void otpScreenCountsDownResendsAndRejectsAWrongOtp() {
        String phone = "9505100004";
        TestServer.server.addUser(phone, "Arjun Rao", "arjun@learn.example", 0);
        LoginOTP login = Robolectric.buildActivity(LoginOTP.class).setup().get();
        verification2 otpScreen = logIn(login, phone);
        TextView resend = otpScreen.findViewById(R.id.resend);
        TextView time = otpScreen.findViewById(R.id.time);

        // Two seconds in, resend is still off and the clock reads 00:4x, which means 40 to 49
        // seconds are left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(resend.isEnabled());
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("00:4"));
        // 45 more seconds, 47 in all, is past the end of the count: resend turns on and the clock
        // text is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertTrue(resend.isEnabled());
        assertEquals("", time.getText().toString());

        resend.performClick();
        awaitDialog("We have resend you OTP");
        // The resend asks the server to send the same otpCode the login screen holds.
        assertEquals(LoginOTP.otpCode, TestServer.server.lastOtp(phone));
        pressDialogOk();
        // Resend locks again and a fresh countdown starts; 46 seconds frees it.
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertTrue(resend.isEnabled());

        ((EditText) otpScreen.findViewById(R.id.otp)).setText("1" + LoginOTP.otpCode);
        // Prefixing a digit gives a value that can never equal otpCode.
        otpScreen.findViewById(R.id.Submit).performClick();
        assertEquals("You have entered wrong OTP", dialogMessage());
        assertNull(prefs.getString("mobile", null));
        assertNull(next(otpScreen));
    }
}
