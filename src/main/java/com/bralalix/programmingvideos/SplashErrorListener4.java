/*
 * Reports a failed Volley request from the splash screen by showing the error's message to the
 * user as a short toast.
 */
package com.bralalix.programmingvideos;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.widget.Toast;

public class SplashErrorListener4 implements Response.ErrorListener
{
    public final SplashActivity activity;

    public SplashErrorListener4(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // The toast text is the error's own message, so its wording depends on the failure Volley
        // reported.
        Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
