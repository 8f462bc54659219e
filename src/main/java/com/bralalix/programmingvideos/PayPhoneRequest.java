package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * getParams() reads payActivity.mobile each time it runs, so the phone sent is whatever that field holds
 * at that moment.
 */
public class PayPhoneRequest extends StringRequest {
    public final pay2 payActivity;

    public PayPhoneRequest(pay2 payActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.payActivity = payActivity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("phone", payActivity.mobile);
        return params;
    }
}
