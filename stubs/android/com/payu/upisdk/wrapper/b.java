/* Stand-in for PayU's UPI SDK (part of a billing service, not rebuilt here): the base of the bridges
   to payment apps that are loaded at run time (PhonePe, Samsung Pay). */
package com.payu.upisdk.wrapper;

import android.content.Context;

import com.payu.upisdk.callbacks.PayUUPICallback;

public abstract class b {
    /** Where the bridge reports availability and payment results. */
    public PayUUPICallback a;

    /** Checks whether the payment app can be used for this merchant. */
    public abstract void a(Context context, String paymentOptionHash, String merchantKey, String userCredentials);
}
