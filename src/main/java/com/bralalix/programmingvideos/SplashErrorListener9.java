/*
 * Volley error listener for SplashActivity that shows the error's toString() in a short toast,
 * using the application context rather than the activity.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListener9 implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashErrorListener9(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
