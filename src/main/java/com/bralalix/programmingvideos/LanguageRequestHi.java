/*
 * A Volley string request that sends one form parameter, "lang" set to "hi", with method, URL and
 * listeners supplied by the caller.
 */
package com.bralalix.programmingvideos;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.AuthFailureError;

import java.util.Collections;
import java.util.Map;

public class LanguageRequestHi extends StringRequest
{
    public final SplashActivity splash;

    public LanguageRequestHi(final SplashActivity splashActivity, final int n, final String s, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(n, s, listener, errorListener);
        splash = splashActivity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // The map is immutable and built afresh on every call.
        return Collections.singletonMap("lang", "hi");
    }
}
