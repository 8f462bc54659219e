/*
 * Volley string request whose form body carries one field, phone, taken from
 * MainActivity.mobileNumber; the earnpointact reference is stored but no shown method reads it.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class EarnPointRequest extends StringRequest {
    public final earnpointact activity;

    public EarnPointRequest(earnpointact activity, int Method, String Url, Response.Listener Listener, Response.ErrorListener errorListener9) {
        super(Method, Url, Listener, errorListener9);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("phone",MainActivity.mobileNumber);
        return params;
    }
}
