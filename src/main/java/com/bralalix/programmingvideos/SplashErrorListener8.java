/*
 * Volley error callback for the splash screen that shows the error's message in a short toast
 * through the application context.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListener8 implements Response.ErrorListener {
    public final SplashActivity activity;
    public SplashErrorListener8(final SplashActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(),error.getMessage(),Toast.LENGTH_SHORT).show();
    }

}
