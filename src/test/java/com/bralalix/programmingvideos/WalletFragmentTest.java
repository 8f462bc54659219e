/*
 * Robolectric tests of WalletFragment, added to a bare AppCompatActivity with a wallet option,
 * that drive it through the Google Play hint picker, number entry, verification and Pay. setUp
 * installs a checkout listener that records each outcome in answers, so tests read what the
 * merchant would hear. The payment is answered as a failure posted to the main looper, so tests
 * idle the looper before asserting. Other tests cover a picked number, verifying while offline, a
 * UPI option paying by VPA, and the availability reports of two UPI app bridges.
 */
package com.bralalix.programmingvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.credentials.Credential;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PaymentModel;
import com.payu.base.models.PaymentType;
import com.payu.base.models.UPIOption;
import com.payu.base.models.WalletOption;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;
import com.payu.ui.model.utils.SnackbarUtils;
import com.payu.ui.view.fragments.WalletFragment;
import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.k;
import com.payu.upisdk.wrapper.c;
import com.payu.upisdk.wrapper.d;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The PayU wallet screen (WalletFragment) hosted in an activity, run against the PayU stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletFragmentTest {
    /** What the checkout told the merchant: "failure <payuResponse>" or "success <payuResponse>". */
    final List<String> answers = new ArrayList<>();
    AppCompatActivity host;
    /**
     * Added in setUp; upiPaysFromTheVpa replaces it in the container, after which this field no
     * longer names the fragment on screen.
     */
    WalletFragment wallet;

    @Before
    public void setUp() {
        // A queue left by another test class could otherwise deliver its replies during these
        // tests.
        TestServer.cancelRequests();
        // The listener is static and replaced in every setUp, so it always writes to the current
        // test's answers list.
        SdkUiInitializer.checkoutProListener = new PayUCheckoutProListener() {
            @Override public void onPaymentSuccess(Object response) { answers.add("success " + response); }
            @Override public void onPaymentFailure(Object response) { answers.add("failure " + response); }
            @Override public void onPaymentCancel(boolean isTxnInitiated) { }
            @Override public void onError(ErrorResponse errorResponse) { }
            @Override public void setWebViewProperties(WebView webView, Object bank) { }
            @Override public void generateHash(HashMap<String, String> map, PayUHashGenerationListener listener) { }
        };
        WalletOption option = new WalletOption();
        option.setBankName("PhonePe");
        option.setPaymentType(PaymentType.WALLET);
        PaymentModel model = new PaymentModel();
        model.setPaymentOption(option);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        wallet = WalletFragment.newInstance(model);
        // commitNow adds the fragment synchronously, so its views can be found as soon as setUp
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, wallet).commitNow();
        // SystemClock starts near 0 here; Pay drops taps within 1 s of the last (first at 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The Google Play services hint picker that the screen opened. */
    Intent picker() {
        // The screen starts the picker as soon as it is shown; getNextStartedActivity consumes
        // that intent, and if none was started it returns null and the next line throws a
        // NullPointerException.
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.api.credentials.PICKER", picker.getAction());
        return picker;
    }

    boolean shown(int id) {
        return host.findViewById(id).getVisibility() == View.VISIBLE;
    }

    EditText phone() {
        return host.findViewById(R.id.etPhone);
    }

    @Test
    public void phoneEntryVerifyAndPayAnswersUnpaid() throws Exception {
        assertEquals("PhonePe", ((android.widget.TextView) host.findViewById(R.id.tvWalletName)).getText().toString());
        // Cancelling the picker leaves the field empty for a number typed by hand.
        shadowOf(host).receiveResult(picker(), Activity.RESULT_CANCELED, null);
        phone().setText("9876543210");
        // A full ten-digit number shows Verify but not yet Pay.
        assertTrue(shown(R.id.tvVerifyNumber));
        assertFalse(shown(R.id.btnPay));

        host.findViewById(R.id.tvVerifyNumber).performClick();
        assertTrue(shown(R.id.ivVerified) && shown(R.id.tvVerifiedText) && shown(R.id.btnPay));
        assertFalse(shown(R.id.tvVerifyNumber));

        host.findViewById(R.id.btnPay).performClick();
        host.findViewById(R.id.btnPay).performClick(); // within 1 s of the first: dropped
        // Runs the failure reply, which the checkout posts to the main looper instead of
        // delivering during the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).startsWith("failure "));
        // substring(8) drops the 8 characters of "failure "; the payuResponse field holds the
        // transaction as a JSON string, so it is parsed a second time.
        JSONObject payu = new JSONObject(new JSONObject(answers.get(0).substring(8)).getString("payuResponse"));
        assertEquals("failure", payu.getString("status"));
        assertEquals("9876543210", payu.getString("phone"));
    }

    @Test
    public void aPickedNumberIsVerifiedAtOnce() {
        Intent data = new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("+919812345678").build());
        shadowOf(host).receiveResult(picker(), Activity.RESULT_OK, data);
        // The picked "+919812345678" arrives without its +91 prefix and is verified without a tap
        // on Verify.
        assertEquals("9812345678", phone().getText().toString());
        assertTrue(shown(R.id.ivVerified) && shown(R.id.btnPay));
    }

    @Test
    public void offlineVerifyShowsNoInternetUntilOnlineAgain() {
        shadowOf(host).receiveResult(picker(), Activity.RESULT_CANCELED, null);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored later; setting it to null makes the device look
        // offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        phone().setText("9876543210");
        host.findViewById(R.id.tvVerifyNumber).performClick();
        assertEquals("No internet connection", SnackbarUtils.snackbarMessage);
        assertTrue(SnackbarUtils.snackbar.isShown());
        assertFalse(shown(R.id.btnPay));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        host.findViewById(R.id.tvVerifyNumber).performClick();
        // Once online, the verify tap leaves no snackbar in SnackbarUtils and shows Pay.
        assertNull(SnackbarUtils.snackbar);
        assertTrue(shown(R.id.btnPay));
    }

    @Test
    public void upiPaysFromTheVpa() throws Exception {
        UPIOption option = new UPIOption();
        option.setBankName("UPI");
        option.setPaymentType(PaymentType.UPI);
        PaymentModel model = new PaymentModel();
        model.setPaymentOption(option);
        // Replaces the wallet screen with one for a UPI option; the same etPhone field then takes
        // the VPA.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, WalletFragment.newInstance(model)).commitNow();
        phone().setText("asha@upi");
        host.findViewById(R.id.tvVerifyNumber).performClick();
        host.findViewById(R.id.btnPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject payu = new JSONObject(new JSONObject(answers.get(0).substring(8)).getString("payuResponse"));
        // Both fields are joined so that one assertion checks them, for example "failure" + " " +
        // "asha@upi".
        assertEquals("failure asha@upi", payu.getString("status") + " " + payu.getString("vpa"));
    }

    @Test
    public void upiAppBridgesSayUnavailableWhenTheirAppModuleIsMissing() {
        List<String> availability = new ArrayList<>();
        // Installed only around the two calls and reset to null afterwards, so the callback
        // collects just their reports.
        k.SINGLETON.f = new PayUUPICallback() {
            @Override
            public void isPaymentOptionAvailable(boolean isAvailable, PaymentOption paymentOption) {
                availability.add(paymentOption + " " + isAvailable);
            }
        };
        new c().a(host, "hash", "key", "key:user");
        new d().a(host, "hash", "key", "key:user");
        k.SINGLETON.f = null;
        // Reports are expected in call order, one per call, and each says false.
        assertEquals(List.of("PHONEPE false", "SAMSUNGPAY false"), availability);
    }
}
