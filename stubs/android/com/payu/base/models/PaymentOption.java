/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here): one way to pay that the checkout
   offers. */
package com.payu.base.models;

import java.io.Serializable;

public class PaymentOption implements Serializable {
    private String bankName;
    private PaymentType paymentType;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }
}
