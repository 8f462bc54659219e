/*
 * A Volley string request for the splash screen whose form body holds the splash activity's
 * mobileNumber under the key "mobile". Volley asks for parameters only when it builds the body, so
 * the value sent is the one current at send time, not at construction.
 */
package com.bralalix.programmingvideos;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.Map;

public class MobileParamsRequest extends StringRequest
{
    public final SplashActivity splash;

    public MobileParamsRequest(final SplashActivity splashActivity, final int n, final String s, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(n, s, listener, errorListener);
        splash = splashActivity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("mobile", splash.mobileNumber);
        return hashMap;
    }
}
