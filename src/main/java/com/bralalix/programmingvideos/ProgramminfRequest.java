/*
 * Volley string request that sends three values. The phone comes from MainActivity.mobileNumber,
 * the course from HomeFragment.subjectName, and status from the Programminf instance's subjectName
 * field.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.HashMap;
import java.util.Map;

public class ProgramminfRequest extends StringRequest {
    public final Programminf programminf;

    public ProgramminfRequest(Programminf programminf, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.programminf = programminf;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", MainActivity.mobileNumber);
        hashMap.put("course", HomeFragment.subjectName);
        hashMap.put("status", programminf.subjectName);
        return hashMap;
    }
}
