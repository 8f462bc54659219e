package com.bralalix.programmingvideos;

import com.android.volley.a;

import java.util.HashMap;
import java.util.Map;

public class PhoneParamsRequest extends com.android.volley.toolbox.h
{
    public final earnpointact earnPoint;

    public PhoneParamsRequest(final earnpointact earnpointact, final int n, final String s, final com.android.volley.o.b listener, final com.android.volley.o.a errorListener) {
        super(n, s, listener, errorListener);
        earnPoint = earnpointact;
    }

    @Override
    public Map<String, String> h() throws a {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("phone", MainActivity.mobileNumber);
        return hashMap;
    }
}
