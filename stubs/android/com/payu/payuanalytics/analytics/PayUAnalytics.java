/* Stand-in for PayU's analytics (part of a billing service, not rebuilt here): keeps the events it is
   given in memory and sends them nowhere. */
package com.payu.payuanalytics.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PayUAnalytics {
    private static PayUAnalytics instance;

    public final List<String> events = new ArrayList<>();

    public static synchronized PayUAnalytics getInstance(Context context, String cacheName) {
        if (instance == null) {
            instance = new PayUAnalytics();
        }
        return instance;
    }

    public synchronized void log(String event) {
        events.add(event);
    }
}
