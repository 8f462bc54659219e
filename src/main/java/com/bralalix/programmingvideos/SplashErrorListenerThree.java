package com.bralalix.programmingvideos;

import android.widget.Toast;

public class SplashErrorListenerThree implements com.android.volley.o.a{

    public final SplashActivity splashActivity;

    public SplashErrorListenerThree(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void a(com.android.volley.s error) {
        Toast.makeText(splashActivity.getApplicationContext(), error.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
