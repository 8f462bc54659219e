/*
 * Handles a Volley error on a SplashActivity request by showing its message in a toast through the
 * application context; it changes no shared data, so earlier cached replies remain.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListenerFour implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashErrorListenerFour(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
