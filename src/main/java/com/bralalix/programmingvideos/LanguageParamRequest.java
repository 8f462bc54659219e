/*
 * A Volley string request whose form parameters always carry lang set to "hi", whatever method or
 * URL is passed in.
 */
package com.bralalix.programmingvideos;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.AuthFailureError;

import java.util.Collections;
import java.util.Map;

/**
 * Request that sends the language parameter to the server.
 * */
public class LanguageParamRequest extends StringRequest {

    public final SplashActivity activity;
    public LanguageParamRequest(
            SplashActivity activity,
            int method,
            String url,
            Response.Listener<String> responseListener,
            Response.ErrorListener errorListener) {


        super(method,
                url,
                responseListener,
                errorListener);
        this.activity = activity;
    }
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Volley encodes these parameters into the body only for POST, PUT and PATCH; a GET
        // request does not send them. The singleton map cannot be modified afterwards.
        return Collections.singletonMap(
                "lang", "hi"
        );
    }
}
