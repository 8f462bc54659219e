package com.bralalix.programmingvideos;

import com.android.volley.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley request whose only parameter is lang=hi. Responses and errors go to the listeners passed
 * in.
 */
public class SplashLangRequest extends com.android.volley.toolbox.h {
    public final SplashActivity splashActivity;

    public SplashLangRequest(SplashActivity splashActivity, int method, String url, com.android.volley.o.b listener, com.android.volley.o.a errorListener) {
        super(method, url, listener, errorListener);
        this.splashActivity = splashActivity;
    }

    @Override
    public Map<String, String> h() throws a {
        Map<String, String> params = new HashMap<>();
        params.put("lang", "hi");
        return params;
    }
}
