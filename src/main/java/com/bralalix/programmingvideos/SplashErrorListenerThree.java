/*
 * Volley error callback for a request made from SplashActivity; it shows the error's message as a
 * short toast. It keeps the activity but uses only its application context.
 */
package com.bralalix.programmingvideos;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.widget.Toast;

public class SplashErrorListenerThree implements Response.ErrorListener{

    public final SplashActivity splashActivity;

    public SplashErrorListenerThree(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(splashActivity.getApplicationContext(), error.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
