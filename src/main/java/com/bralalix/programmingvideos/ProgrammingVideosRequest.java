/*
 * Volley string request whose form body is always the single fixed pair lang=hi, whichever
 * RefreshListener creates it. The method, URL and callbacks pass straight to StringRequest.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ProgrammingVideosRequest extends StringRequest {

    public ProgrammingVideosRequest(RefreshListener task, int method, String url,
                                    Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        map.put("lang", "hi");
        return map;
    }
}
