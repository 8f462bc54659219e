package com.bralalix.programmingvideos;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.tools.r8.a;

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

        a.y(error, activity.getApplicationContext(), 0);
    }
}
