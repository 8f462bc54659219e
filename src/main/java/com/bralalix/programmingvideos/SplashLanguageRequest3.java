/*
 * Volley string request made from SplashActivity whose form body is the single fixed pair lang=hi.
 * The activity is kept as a public field, while the method, URL and callbacks go to StringRequest.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SplashLanguageRequest3 extends StringRequest {

    public final SplashActivity activity;

    public SplashLanguageRequest3(SplashActivity activity, int method, String url,
                                  Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // The body is the same for every instance, so only the URL and listeners chosen by the
        // caller distinguish requests of this type.
        Map<String, String> map = new HashMap<>();
        map.put("lang", "hi");
        return map;
    }
}
