package com.bralalix.programmingvideos;

import com.android.volley.a;

import java.util.Map;

public class LanguageRequestHi extends com.android.volley.toolbox.h
{
    public final SplashActivity splash;

    public LanguageRequestHi(final SplashActivity splashActivity, final int n, final String s, final com.android.volley.o.b listener, final com.android.volley.o.a errorListener) {
        super(n, s, listener, errorListener);
        splash = splashActivity;
    }

    @Override
    public Map<String, String> h() throws a {
        return com.android.tools.r8.a.w("lang", "hi");
    }
}
