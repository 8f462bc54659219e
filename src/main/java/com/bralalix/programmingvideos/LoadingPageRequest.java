package com.bralalix.programmingvideos;

import java.util.HashMap;
import java.util.Map;

public class LoadingPageRequest extends com.android.volley.toolbox.h {

        public final loadingPage page;
        public LoadingPageRequest(loadingPage newPage, int method, String url, com.android.volley.o.b listener, com.android.volley.o.a errorListener) {
            super(method, url, listener, errorListener);
            page = newPage;

        }


        /**
         * h() builds a new map on every call with one fixed entry, lang set to hi, whatever the
         * URL or method.
         */
        @Override
        public Map<String, String> h() throws com.android.volley.a {
            Map<String,String> params = new HashMap<>();
            params.put("lang", "hi");

            return params;
        }}
