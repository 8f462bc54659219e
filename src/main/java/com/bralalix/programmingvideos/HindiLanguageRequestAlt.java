/*
 * Volley string request whose form parameters are the single fixed pair lang=hi, so they depend on
 * neither the activity nor any other state.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

public class HindiLanguageRequestAlt extends StringRequest {
    public final SplashActivity activity;

    public HindiLanguageRequestAlt(SplashActivity splashActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.activity = splashActivity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {

        // singletonMap returns an immutable map, so code that receives these params cannot add
        // entries to it.
        return Collections.singletonMap("lang", "hi");
    }
}
