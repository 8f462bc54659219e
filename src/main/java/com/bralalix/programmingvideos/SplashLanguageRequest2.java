/*
 * Volley string request that always posts one form field, lang, with the fixed value "hi". The
 * post and s arguments are the HTTP method and the URL handed to StringRequest, and no shown
 * method reads the stored activity.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SplashLanguageRequest2 extends StringRequest {
    public final SplashActivity activity;

    public SplashLanguageRequest2(SplashActivity activity, int post, String s, Response.Listener listener, Response.ErrorListener errorListener5) {
        super(post, s, listener, errorListener5);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("lang", "hi");
        return params;
    }
}
