/*
 * Volley error listener for the splash screen that shows the error's toString, which starts with
 * the error's class name, as a short toast through the application context.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListener3 implements Response.ErrorListener {

    public final SplashActivity activity;

    public SplashErrorListener3(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
