/*
 * A Volley string request whose form parameters are always the single pair lang=hi.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class LanguageParamsRequest extends StringRequest {
    public final SplashActivity activity;
    public LanguageParamsRequest(final SplashActivity activity, int method, String url, Response.Listener<String> response, Response.ErrorListener errorListener) {
        super(method, url, response, errorListener);
        this.activity=activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        map.put("lang","hi");
        return map;
    }

}
