package com.bralalix.programmingvideos;

import android.widget.Toast;

public class SplashErrorListener4 implements com.android.volley.o.a
{
    public final SplashActivity activity;

    public SplashErrorListener4(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.android.volley.s error)
    {
        Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
