/* Stand-in for PayU's UPI SDK (part of a billing service, not rebuilt here): helpers for its analytics
   events and post data. */
package com.payu.upisdk.util;

import android.content.Context;

import org.json.JSONObject;

public class c {
    /** One analytics event as JSON text. */
    public static String b(Context context, String key, String value, String merchantKey, String txnId) {
        try {
            JSONObject event = new JSONObject();
            event.put("package_name", context.getPackageName());
            event.put("key", key);
            event.put("value", value);
            event.put("merchant_key", merchantKey);
            event.put("txnid", txnId);
            return event.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The value of name in post data "name=value&name=value..." (name compared ignoring case), or "". */
    public String c(String postData, String name) {
        if (postData == null || name == null) {
            return "";
        }
        for (String pair : postData.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equalsIgnoreCase(name)) {
                return pair.substring(eq + 1);
            }
        }
        return "";
    }
}
