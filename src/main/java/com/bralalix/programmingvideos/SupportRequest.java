/*
 * Volley string request that posts the support form's name, phone, email, problem and feedback,
 * each read from a static field on Support when Volley builds the body, so those fields must be
 * filled before the request is sent.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SupportRequest extends StringRequest {

    public final Support support;

    public SupportRequest(Support support, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.support =support;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String,String> data =new HashMap<>();

        data.put("name", Support.name);
        data.put("phone", Support.mobile);
        data.put("email", Support.email);
        data.put("problem", Support.problem);
        data.put("feedback", Support.feedback);

        return data;
    }
}
