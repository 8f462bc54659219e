package com.bralalix.programmingvideos.ui.slideshow;

import com.android.volley.o;
import com.android.volley.toolbox.h;
import com.bralalix.programmingvideos.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class UserDetailsRequest extends h {
    public UserDetailsRequest(SlideshowFragment fragment, int method, String url, o.b listener, o.a errorListener) {
        super(method, url, listener, errorListener);
    }

    // Parameters sent with the request
    @Override
    public Map<String, String> h() throws com.android.volley.a {
        Map<String, String> params = new HashMap<>();
        params.put("phone", MainActivity.mobileNumber);
        return params;
    }
}
