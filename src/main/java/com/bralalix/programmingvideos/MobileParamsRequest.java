package com.bralalix.programmingvideos;

import com.android.volley.a;

import java.util.HashMap;
import java.util.Map;

public class MobileParamsRequest extends com.android.volley.toolbox.h
{
    public final SplashActivity splash;

    public MobileParamsRequest(final SplashActivity splashActivity, final int n, final String s, final com.android.volley.o.b listener, final com.android.volley.o.a errorListener) {
        super(n, s, listener, errorListener);
        splash = splashActivity;
    }

    @Override
    public Map<String, String> h() throws a {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("mobile", splash.mobileNumber);
        return hashMap;
    }
}
