package com.bralalix.programmingvideos;

import com.android.tools.r8.a;

public class SplashErrorListener7 implements com.android.volley.o.a
{
    public final SplashActivity activity;

    public SplashErrorListener7(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final com.android.volley.s error) {
        a.y(error, this.activity.getApplicationContext(), 0);
    }
}
