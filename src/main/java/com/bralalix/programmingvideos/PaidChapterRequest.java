/*
 * Volley string request that sends the mobileNumber field of the SplashActivity it was given as
 * the phone parameter.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PaidChapterRequest extends StringRequest {
    public final SplashActivity activity;

    public PaidChapterRequest(SplashActivity splashActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = splashActivity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", activity.mobileNumber);
        return hashMap;
    }
}
