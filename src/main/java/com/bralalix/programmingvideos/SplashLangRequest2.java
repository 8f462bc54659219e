package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes its method, URL and listeners from the caller. getParams() builds a new map on each call, holding
 * only the fixed lang entry.
 */
public class SplashLangRequest2 extends StringRequest {

    public final SplashActivity activity;

    public SplashLangRequest2(SplashActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("lang", "hi");
        return params;
    }
}
