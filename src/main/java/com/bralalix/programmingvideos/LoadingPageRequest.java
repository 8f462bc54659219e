package com.bralalix.programmingvideos;

import java.util.HashMap;
import java.util.Map;

public class LoadingPageRequest extends com.android.volley.toolbox.StringRequest {

        public final loadingPage page;
        public LoadingPageRequest(loadingPage newPage, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            page = newPage;

        }


        /**
         * getParams() builds a new map on every call with one fixed entry, lang set to hi, whatever the
         * URL or method.
         */
        @Override
        public Map<String, String> getParams() throws com.android.volley.AuthFailureError {
            Map<String,String> params = new HashMap<>();
            params.put("lang", "hi");

            return params;
        }}
