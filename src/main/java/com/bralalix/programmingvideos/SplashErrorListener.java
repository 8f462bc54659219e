/*
 * Shows each Volley error from the splash screen's requests as a short toast of the error's text,
 * using the SplashActivity's application context.
 */
package com.bralalix.programmingvideos;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.widget.Toast;

public class SplashErrorListener implements Response.ErrorListener {

    public final SplashActivity splashActivity;

    public SplashErrorListener(SplashActivity newSplashActivity) {
        splashActivity = newSplashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(splashActivity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
