package com.bralalix.programmingvideos;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.tools.r8.a;

public class SplashErrorListener7 implements Response.ErrorListener
{
    public final SplashActivity activity;

    public SplashErrorListener7(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        a.y(error, this.activity.getApplicationContext(), 0);
    }
}
