/*
 * Volley error callback for SplashActivity that toasts the error message after a fixed text
 * prefix, through the application context.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashToastErrorListener implements Response.ErrorListener {

    public final SplashActivity activity;

    public SplashToastErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), "asc" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
