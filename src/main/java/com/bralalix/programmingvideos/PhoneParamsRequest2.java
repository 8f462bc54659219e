/*
 * A Volley string request that posts one form field, phone, taken from the PayNow activity.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PhoneParamsRequest2 extends StringRequest {
    public final PayNow activity;
    public PhoneParamsRequest2(final PayNow activity, int method, String url, Response.Listener<String> response, Response.ErrorListener errorListener) {
        super(method, url, response, errorListener);
        this.activity=activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();

        // Read when Volley builds the body, not at construction, so a change to phoneNumber before
        // sending is picked up.
        map.put("phone", activity.phoneNumber);
        return map;
    }

}
