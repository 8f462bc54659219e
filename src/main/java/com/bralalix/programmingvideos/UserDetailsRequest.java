package com.bralalix.programmingvideos;

import com.android.volley.a;
import com.android.volley.o;
import com.android.volley.toolbox.h;

import java.util.HashMap;
import java.util.Map;

public class UserDetailsRequest extends h {
    public final MainActivity activity;

    public UserDetailsRequest(MainActivity mainActivity, int method, String url, o.b listener, o.a errorListener) {
        super(method, url, listener, errorListener);
        activity = mainActivity;
    }

    @Override
    public Map<String, String> h() throws a {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", MainActivity.mobileNumber);
        return hashMap;
    }
}
