package com.bralalix.programmingvideos;

public class PayNowErrorListener implements com.android.volley.o.a
{
    public final PayNow payNow;

    public PayNowErrorListener(final PayNow payNow) {
        this.payNow = payNow;
    }

    @Override
    public void a(final com.android.volley.s error) {
    }
}
