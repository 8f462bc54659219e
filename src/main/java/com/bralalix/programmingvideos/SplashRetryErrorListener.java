/*
 * Splash-screen Volley error listener: the error's toString, including its class name, is shown as
 * a short toast using the application context rather than the activity.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashRetryErrorListener implements Response.ErrorListener {

    public final SplashActivity activity;

    public SplashRetryErrorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
