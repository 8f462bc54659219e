package com.bralalix.programmingvideos;

import com.android.volley.a;
import com.android.volley.o;
import com.android.volley.toolbox.h;

import java.util.HashMap;
import java.util.Map;

public class Verification2Request extends h {
    public final verification2 verification;

    public Verification2Request(verification2 verification2, int method, String url, o.b listener, o.a errorListener) {
        super(method, url, listener, errorListener);
        this.verification = verification2;
    }

    @Override
    public Map<String, String> h() throws a {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", LoginOTP.phoneNumber);
        hashMap.put("otp", LoginOTP.otpCode);
        return hashMap;
    }
}
