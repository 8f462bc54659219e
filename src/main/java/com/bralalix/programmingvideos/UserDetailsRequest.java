/*
 * Volley string request for the user's details that sends the static MainActivity.mobileNumber as
 * phone. It does not read any field of the MainActivity instance it stores.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UserDetailsRequest extends StringRequest {
    public final MainActivity activity;

    public UserDetailsRequest(MainActivity mainActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = mainActivity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Read when the body is built, so mobileNumber must be set before the queue sends this
        // request.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", MainActivity.mobileNumber);
        return hashMap;
    }
}
