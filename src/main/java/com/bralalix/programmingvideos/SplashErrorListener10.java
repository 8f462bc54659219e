/*
 * Volley error callback for SplashActivity that shows error.getMessage() in a short toast, using
 * the application context rather than the activity.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that shows the error message.
 */
public class SplashErrorListener10 implements Response.ErrorListener {

    public final SplashActivity activity;

    public SplashErrorListener10(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
