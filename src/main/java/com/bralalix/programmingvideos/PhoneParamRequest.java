package com.bralalix.programmingvideos;

import com.android.volley.a;

import java.util.HashMap;
import java.util.Map;

public
class PhoneParamRequest extends com.android.volley.toolbox.h {

    public final ProgrammingVideos.RefreshListener session;

    public PhoneParamRequest(ProgrammingVideos.RefreshListener session, int method, String refreshtoken, com.android.volley.o.b responseListener, com.android.volley.o.a errorListener) {
        super(method, refreshtoken, responseListener, errorListener);
        this.session = session;
    }

    @Override

    public Map<String, String> h() throws a {
        Map<String, String> params = new HashMap<>();
        params.put("phone", session.videos.phone);
        return params;
    }
}
