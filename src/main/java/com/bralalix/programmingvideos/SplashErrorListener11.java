/*
 * Shows the text of a failed splash-screen request in a short toast on the application context; it
 * does no retry or other recovery.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListener11 implements Response.ErrorListener {
    public final SplashActivity splashActivity;

    public SplashErrorListener11(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(splashActivity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
