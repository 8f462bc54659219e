/*
 * A Volley string request that posts the phone number read from the given RefreshListener's videos
 * object.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public
class PhoneParamRequest extends StringRequest {

    public final RefreshListener session;

    /**
     * The refreshtoken argument is passed to the parent constructor as the request URL.
     */
    public PhoneParamRequest(RefreshListener session, int method, String refreshtoken, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, refreshtoken, responseListener, errorListener);
        this.session = session;
    }

    @Override

    public Map<String, String> getParams() throws AuthFailureError {
        // Volley builds this map when it creates the body, so the phone value at send time is
        // used, not the value at construction.
        Map<String, String> params = new HashMap<>();
        params.put("phone", session.videos.phone);
        return params;
    }
}
