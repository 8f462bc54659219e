/*
 * A Volley string request whose form body carries the internship screen's mobile number under the
 * key "phone". Method, URL and listeners come from the caller. Volley reads getParams only when it
 * builds the body, so mobileNumber must be set on the Internshipfrom before the request is sent.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class InternshipParamsRequest extends StringRequest
{
    public final Internshipfrom internship;

    public InternshipParamsRequest(final Internshipfrom internshipfrom, final int n, final String s, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(n, s, listener, errorListener);
        internship = internshipfrom;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("phone", internship.mobileNumber);
        return hashMap;
    }
}
