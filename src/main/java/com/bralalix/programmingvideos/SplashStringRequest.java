package com.bralalix.programmingvideos;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import java.util.HashMap;
import java.util.Map;

public class SplashStringRequest extends StringRequest {

        public final SplashActivity activity;
        public SplashStringRequest(SplashActivity newActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            activity = newActivity;

        }


        /**
         * Builds a new map on every call holding one fixed entry, lang set to hi, whatever the
         * URL or method.
         */
        @Override
        public Map<String, String> getParams() throws AuthFailureError {
            Map<String,String> params = new HashMap<>();
            params.put("lang", "hi");

            return params;
        }}
