/*
 * Reports a failed splash-screen request to the user as a short toast.
 */
package com.bralalix.programmingvideos;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.widget.Toast;

/**
 * Error listener for a request made from the splash screen.
 * */
public
class SplashErrorListener2 implements Response.ErrorListener {

    public final SplashActivity activity;
    public SplashErrorListener2(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {

        // Uses the application context, so the toast does not depend on the splash activity still
        // being on screen. The message text is the VolleyError's toString.
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
