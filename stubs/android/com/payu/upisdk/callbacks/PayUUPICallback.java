/* Stand-in for PayU's UPI SDK (part of a billing service, not rebuilt here): the callbacks that the
   UPI payment-option bridges report to. Each does nothing unless overridden. */
package com.payu.upisdk.callbacks;

import com.payu.upisdk.PaymentOption;

public abstract class PayUUPICallback {
    public void onPaymentSuccess(String response, String merchantResponse) {
    }

    public void onPaymentFailure(String response, String merchantResponse) {
    }

    public void isPaymentOptionAvailable(boolean isAvailable, PaymentOption paymentOption) {
    }

    public void onBackApprove() {
    }

    public void onBackDismiss() {
    }

    public void onPaymentTerminate() {
    }
}
