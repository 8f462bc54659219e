/*
 * Volley string request made from SplashActivity that sends one form field, lang, with the value
 * "hi". Volley asks for the params when it builds the body, so they go out only with methods that
 * carry one, such as POST. Each call returns a fresh map.
 */
package com.bralalix.programmingvideos;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.Map;

public class SplashLangRequestThree extends StringRequest{
    public final SplashActivity splashActivity;

    public SplashLangRequestThree(SplashActivity splashActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.splashActivity = splashActivity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("lang", "hi");
        return params;
    }
}
