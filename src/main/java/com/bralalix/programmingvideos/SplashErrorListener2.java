package com.bralalix.programmingvideos;

import com.android.tools.r8.a;

/**
 * Error listener for a request made from the splash screen.
 * */
public
class SplashErrorListener2 implements com.android.volley.o.a {

    public final SplashActivity activity;
    public SplashErrorListener2(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(com.android.volley.s error) {

        a.y(error, activity.getApplicationContext(), 0);
    }
}
