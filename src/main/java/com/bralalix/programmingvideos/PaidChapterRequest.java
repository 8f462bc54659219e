package com.bralalix.programmingvideos;

import com.android.volley.a;
import com.android.volley.o;
import com.android.volley.toolbox.h;

import java.util.HashMap;
import java.util.Map;

public class PaidChapterRequest extends h {
    public final SplashActivity activity;

    public PaidChapterRequest(SplashActivity splashActivity, int method, String url, o.b listener, o.a errorListener) {
        super(method, url, listener, errorListener);
        this.activity = splashActivity;
    }

    @Override
    public Map<String, String> h() throws a {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", activity.mobileNumber);
        return hashMap;
    }
}
