/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here). It shows no checkout screen and
   moves no money. open() asks the merchant for the payment hash as the real checkout does, reports
   the outcome to the merchant's surl/furl, and then answers UNPAID: onPaymentFailure with a
   payuResponse for that transaction whose status is "failure". Only a test may make the next
   checkout answer paid, through setNextPaymentPaid. */
package com.payu.checkoutpro;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
        final Context appContext = activity.getApplicationContext();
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
                        finish(appContext, main, params, listener, paid);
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

    private static void finish(final Context context, final Handler main, final PayUPaymentParams params,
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
        final String resultUrl = paid ? params.getSurl() : params.getFurl();

        // Like the real gateway, the outcome is posted to the merchant's surl/furl before the app
        // hears of it; that call leaves the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String merchantResponse = postResult(context, resultUrl, transaction);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> response = new JsonMap();
                        response.put("payuResponse", new JSONObject(transaction).toString());
                        response.put("merchantResponse", merchantResponse);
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

    /**
     * POSTs the transaction as a form to the merchant's result URL and returns the reply ("" when
     * there is none). A placeholder host under .example stands for the app's server, reached at
     * the app's server_url string resource.
     */
    private static String postResult(Context context, String url, Map<String, String> transaction) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        HttpURLConnection connection = null;
        try {
            String target = url;
            if (url.matches("^https?://[^/]+\\.example/.*")) {
                int id = context.getResources().getIdentifier("server_url", "string", context.getPackageName());
                if (id == 0) {
                    return "";
                }
                target = url.replaceFirst("^https?://[^/]+\\.example/", context.getString(id));
            }
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : transaction.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return new String(reply.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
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
