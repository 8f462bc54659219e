/*
 * Volley string request for login OTP verification. It sends the phone and otp held in the static
 * LoginOTP.phoneNumber and LoginOTP.otpCode fields, and the verification2 reference is only
 * stored.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class Verification2Request extends StringRequest {
    public final verification2 verification;

    public Verification2Request(verification2 verification2, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.verification = verification2;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", LoginOTP.phoneNumber);
        hashMap.put("otp", LoginOTP.otpCode);
        return hashMap;
    }
}
