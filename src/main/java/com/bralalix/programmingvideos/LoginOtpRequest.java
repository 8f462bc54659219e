/*
 * Volley string request for the LoginOTP screen whose form body holds one field, phone, read from
 * the static LoginOTP.phoneNumber.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class LoginOtpRequest extends StringRequest {

        public final LoginOTP otpActivity;

        public LoginOtpRequest(LoginOTP otpActivity, int Method, String Url, Response.Listener Listener, Response.ErrorListener ErrorListener) {
        super(Method, Url, Listener, ErrorListener);
        this.otpActivity = otpActivity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("phone",LoginOTP.phoneNumber);
        return params;
    }
}
