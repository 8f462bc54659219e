package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

public class HindiLanguageRequest extends StringRequest {
    public final SplashActivity activity;

    public HindiLanguageRequest(SplashActivity splashActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.activity = splashActivity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {

        // The params are the fixed pair "lang" and "hi"; nothing from the activity
        // is used.
        return Collections.singletonMap("lang", "hi");
    }
}
