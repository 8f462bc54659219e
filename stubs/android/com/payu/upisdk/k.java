/* Stand-in for PayU's UPI SDK (part of a billing service, not rebuilt here): the SDK's shared state
   that the UPI bridges read and fill. */
package com.payu.upisdk;

import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.wrapper.b;

import java.util.HashSet;
import java.util.Set;

public enum k {
    SINGLETON;

    /** The Samsung Pay bridge, once it has reported itself available. */
    public b b;
    /** Names (PaymentOption.getPaymentName()) of the options found available. */
    public Set<String> e = new HashSet<>();
    /** The merchant's callback, handed to each bridge. */
    public PayUUPICallback f;
}
