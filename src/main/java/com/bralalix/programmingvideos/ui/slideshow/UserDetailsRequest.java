/*
 * StringRequest that sends MainActivity.mobileNumber as the single form field phone and returns
 * the raw response text to its listener.
 */
package com.bralalix.programmingvideos.ui.slideshow;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bralalix.programmingvideos.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class UserDetailsRequest extends StringRequest {
    public UserDetailsRequest(SlideshowFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    // Parameters sent with the request
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // Volley calls getParams when it builds the POST body, so the phone number is the value
        // held at send time, not at construction.
        params.put("phone", MainActivity.mobileNumber);
        return params;
    }
}
