/*
 * Volley string request that sends the phone and otp held in the static OTPRegister.registerPhone
 * and OTPRegister.registerOtp fields. The OTPverification1 reference is kept but plays no part in
 * the parameters.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest extends StringRequest {
    public final OTPverification1 verification;

    public RegisterRequest(OTPverification1 otpVerification, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.verification = otpVerification;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", OTPRegister.registerPhone);
        hashMap.put("otp", OTPRegister.registerOtp);
        return hashMap;
    }
}
