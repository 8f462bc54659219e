/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here): the checkout's one snackbar, and
   the callback that hands a payment's outcome to the merchant. */
package com.payu.ui.model.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.payu.base.models.BaseApiLayer;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

public class SnackbarUtils {
    public static Snackbar snackbar;
    public static String snackbarMessage;
    public static View.OnClickListener snackbarAction;

    /** Shows message with the icon before it until dismissed. */
    public static void showSnackbar(String message, int icon, Activity activity) {
        snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        text.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        snackbarMessage = message;
        snackbar.show();
    }

    /** Passes the payment's outcome on to the merchant's listener, if there is one. */
    public static BaseApiLayer.PaymentCallback createPaymentCallback(final PayUCheckoutProListener listener) {
        return new BaseApiLayer.PaymentCallback() {
            @Override
            public void onPaymentSuccess(Object response) {
                if (listener != null) {
                    listener.onPaymentSuccess(response);
                }
            }

            @Override
            public void onPaymentFailure(Object response) {
                if (listener != null) {
                    listener.onPaymentFailure(response);
                }
            }
        };
    }
}
