package com.bralalix.programmingvideos;

import com.android.tools.r8.a;

public
class SupportErrorListener implements com.android.volley.Response.ErrorListener {

    public final Support support;
    public SupportErrorListener(Support support) {
        this.support = support;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
      a.y(error, support.getApplicationContext(), 0);
    }
}
