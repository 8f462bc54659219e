/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here): where in the checkout a payment
   was started from. */
package com.payu.base.models;

import java.io.Serializable;

public class PaymentFlowState implements Serializable {
    private String paymentState;

    public String getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(String paymentState) {
        this.paymentState = paymentState;
    }
}
