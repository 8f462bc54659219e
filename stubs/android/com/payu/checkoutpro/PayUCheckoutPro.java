/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here). It shows no checkout screen and
   moves no money. open() asks the merchant for the payment hash as the real checkout does, and then
   answers UNPAID: it posts the transaction, with status "failure", as a form to the furl, and then
   calls onPaymentFailure with it as the payuResponse. Only a test may make the next checkout answer
   paid (posted to the surl, then onPaymentSuccess), through setNextPaymentPaid. */
package com.payu.checkoutpro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayUCheckoutPro {
    /** The name under which the checkout asks for, and expects back, the payment hash. */
    public static final String PAYMENT_HASH_NAME = "payment_hash";

    private static boolean nextPaymentPaid;

    /**
     * For tests only (no app code calls it): makes the next open() answer paid (onPaymentSuccess
     * with status "success") instead of unpaid. It applies to one checkout and then falls back.
     */
    public static synchronized void setNextPaymentPaid(boolean paid) {
        nextPaymentPaid = paid;
    }

    private static synchronized boolean takeNextPaymentPaid() {
        boolean paid = nextPaymentPaid;
        nextPaymentPaid = false;
        return paid;
    }

    public static void open(final Activity activity, final PayUPaymentParams params, final PayUCheckoutProListener listener) {
        final boolean paid = takeNextPaymentPaid();
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> hashRequest = new HashMap<>();
                hashRequest.put("hashName", PAYMENT_HASH_NAME);
                hashRequest.put("hashString", paymentHashString(params));
                listener.generateHash(hashRequest, new PayUHashGenerationListener() {
                    private boolean answered;

                    @Override
                    public void onHashGenerated(HashMap<String, String> map) {
                        if (answered) {
                            return;
                        }
                        answered = true;
                        String hash = map == null ? null : map.get(PAYMENT_HASH_NAME);
                        if (hash == null || hash.isEmpty()) {
                            listener.onError(new ErrorResponse(1, "Payment hash not generated"));
                            return;
                        }
                        finish(activity, main, params, listener, paid);
                    }
                });
            }
        });
    }

    /** key|txnid|amount|productinfo|firstname|email|udf1|..|udf5|||||| : the merchant appends its salt. */
    static String paymentHashString(PayUPaymentParams params) {
        StringBuilder sb = new StringBuilder();
        sb.append(text(params.getKey())).append('|')
                .append(text(params.getTransactionId())).append('|')
                .append(text(params.getAmount())).append('|')
                .append(text(params.getProductInfo())).append('|')
                .append(text(params.getFirstName())).append('|')
                .append(text(params.getEmail())).append('|');
        for (int i = 1; i <= 5; i++) {
            sb.append(udf(params, i)).append('|');
        }
        sb.append("|||||");
        return sb.toString();
    }

    private static void finish(final Activity activity, final Handler main, final PayUPaymentParams params,
                               final PayUCheckoutProListener listener, final boolean paid) {
        final Map<String, String> transaction = new LinkedHashMap<>();
        transaction.put("txnid", text(params.getTransactionId()));
        transaction.put("amount", text(params.getAmount()));
        transaction.put("productinfo", text(params.getProductInfo()));
        transaction.put("firstname", text(params.getFirstName()));
        transaction.put("email", text(params.getEmail()));
        transaction.put("phone", text(params.getPhone()));
        transaction.put("key", text(params.getKey()));
        for (int i = 1; i <= 5; i++) {
            transaction.put("udf" + i, udf(params, i));
        }
        transaction.put("status", paid ? "success" : "failure");
        transaction.put("unmappedstatus", paid ? "captured" : "failed");
        // The app's server URLs name a placeholder host under .example; its server_url string says
        // where that server is, as the app's own requests rewrite them.
        final String serverUrl = activity.getString(activity.getResources()
                .getIdentifier("server_url", "string", activity.getPackageName()));
        final String url = text(paid ? params.getSurl() : params.getFurl())
                .replaceFirst("^https?://[^/]+\\.example/", serverUrl);
        new Thread(new Runnable() {
            @Override
            public void run() {
                postForm(url, transaction);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> response = new JsonMap();
                        response.put("payuResponse", new JSONObject(transaction).toString());
                        if (paid) {
                            listener.onPaymentSuccess(response);
                        } else {
                            listener.onPaymentFailure(response);
                        }
                    }
                });
            }
        }).start();
    }

    /** The hosted checkout's notice to the merchant; the app is answered whatever comes of it. */
    private static void postForm(String url, Map<String, String> form) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : form.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // the merchant's server is not reached; the checkout still answers the app
        }
    }

    private static String udf(PayUPaymentParams params, int i) {
        Map<String, Object> extra = params.getAdditionalParams();
        Object value = extra == null ? null : extra.get("udf" + i);
        return value == null ? "" : value.toString();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /** The response map; its text form is JSON, as the merchant's code reads it. */
    private static class JsonMap extends HashMap<String, Object> {
        @Override
        public String toString() {
            return new JSONObject(this).toString();
        }
    }
}
