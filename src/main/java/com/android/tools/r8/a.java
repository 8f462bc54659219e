package com.android.tools.r8;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's shared helpers that its callers reach under this name: a one-entry parameter map and
 * the toasts that report a failure.
 */
public class a {

    public static StringBuilder p(String text) {
        return new StringBuilder().append(text);
    }

    public static void A(Throwable error, StringBuilder message, Context context, int duration) {
        message.append(error);
        Toast.makeText(context, message.toString(), duration).show();
    }

    public static Map<String, String> w(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void y(VolleyError error, Context context, int duration) {
        Toast.makeText(context, error.toString(), duration).show();
    }

    public static void C(String prefix, Exception error, Context context, int duration) {
        Toast.makeText(context, prefix + error, duration).show();
    }
}
