/* Stand-in for PayU's UPI SDK (part of a billing service, not rebuilt here): the app-based payment
   options that the UPI bridges check for. */
package com.payu.upisdk;

public enum PaymentOption {
    PHONEPE,
    SAMSUNGPAY;

    public String getPaymentName() {
        return name();
    }
}
