/*
 * Volley error handler that shows the failure's message as a short toast, using the
 * SplashActivity's application context.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PaidChapterErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public PaidChapterErrorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String concatenation turns a null message into the text null, so makeText always
        // receives a non-null string.
        Toast.makeText(activity.getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
