/* Stand-in for PayU's UPI SDK (part of a billing service, not rebuilt here): its debug log. */
package com.payu.upisdk.util;

import android.util.Log;

public class a {
    public static void a(String message) {
        Log.d("PayUUpiSdk", message);
    }
}
