package com.bralalix.programmingvideos;

import com.android.volley.a;
import com.android.volley.o;
import com.android.volley.toolbox.h;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest extends h {
    public final OTPverification1 verification;

    public RegisterRequest(OTPverification1 otpVerification, int method, String url, o.b listener, o.a errorListener) {
        super(method, url, listener, errorListener);
        this.verification = otpVerification;
    }

    @Override
    public Map<String, String> h() throws a {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", OTPRegister.registerPhone);
        hashMap.put("otp", OTPRegister.registerOtp);
        return hashMap;
    }
}
