package com.bralalix.programmingvideos;

import com.android.volley.a;

import java.util.Map;

/**
 * Request that sends the language parameter to the server.
 * */
public class LanguageParamRequest extends com.android.volley.toolbox.h {

    public final SplashActivity activity;
    public LanguageParamRequest(
            SplashActivity activity,
            int method,
            String url,
            com.android.volley.o.b responseListener,
            com.android.volley.o.a errorListener) {


        super(method,
                url,
                responseListener,
                errorListener);
        this.activity = activity;
    }
    @Override
    public Map<String, String> h() throws a {
        return com.android.tools.r8.a.w(
                "lang", "hi"
        );
    }
}
