/*
 * A Volley string request for the earn-points screen that posts one field, "phone". The value is
 * read from MainActivity.mobileNumber when Volley builds the body, not from the earnpointact the
 * request holds.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PhoneParamsRequest extends StringRequest
{
    public final earnpointact earnPoint;

    public PhoneParamsRequest(final earnpointact earnpointact, final int n, final String s, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(n, s, listener, errorListener);
        earnPoint = earnpointact;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("phone", MainActivity.mobileNumber);
        return hashMap;
    }
}
