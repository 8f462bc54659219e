/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here): the kinds of payment instrument. */
package com.payu.base.models;

public enum PaymentType {
    WALLET,
    UPI
}
