/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here). It moves no money: each payment
   is answered UNPAID, a moment later on the main thread, as the gateway's reply would come: the
   callback's onPaymentFailure with a payuResponse whose status is "failure". */
package com.payu.base.models;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;

public class BaseApiLayer {
    /** Hears how a payment ended; the response is shaped as PayUCheckoutProListener's. */
    public interface PaymentCallback {
        void onPaymentSuccess(Object response);

        void onPaymentFailure(Object response);
    }

    public void makePayment(PaymentModel paymentModel, final PaymentCallback callback) {
        final HashMap<String, Object> transaction = new HashMap<>();
        PaymentOption option = paymentModel.getPaymentOption();
        transaction.put("mode", String.valueOf(option.getPaymentType()));
        transaction.put("bankcode", String.valueOf(option.getBankName()));
        if (option instanceof WalletOption) {
            transaction.put("phone", ((WalletOption) option).getPhoneNumber());
        } else if (option instanceof UPIOption) {
            transaction.put("vpa", ((UPIOption) option).getVpa());
        }
        transaction.put("status", "failure");
        transaction.put("unmappedstatus", "failed");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // As the checkout's: response.toString() is JSON whose payuResponse is the transaction.
                callback.onPaymentFailure(new JSONObject(Collections.singletonMap("payuResponse", new JSONObject(transaction).toString())));
            }
        });
    }
}
