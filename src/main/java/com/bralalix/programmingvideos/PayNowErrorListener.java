package com.bralalix.programmingvideos;

public class PayNowErrorListener implements com.android.volley.Response.ErrorListener
{
    public final PayNow payNow;

    public PayNowErrorListener(final PayNow payNow) {
        this.payNow = payNow;
    }

    @Override
    public void onErrorResponse(final com.android.volley.VolleyError error) {
    }
}
