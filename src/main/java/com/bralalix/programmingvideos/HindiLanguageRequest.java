package com.bralalix.programmingvideos;

import com.android.tools.r8.a;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class HindiLanguageRequest extends StringRequest {
    public final SplashActivity activity;

    public HindiLanguageRequest(SplashActivity splashActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.activity = splashActivity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {

        // The params come from a.w with the fixed pair "lang" and "hi"; nothing from the activity
        // is used.
        return a.w("lang", "hi");
    }
}
