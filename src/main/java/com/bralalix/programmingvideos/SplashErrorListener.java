package com.bralalix.programmingvideos;

import android.widget.Toast;

public class SplashErrorListener implements com.android.volley.o.a {

    public final SplashActivity splashActivity;

    public SplashErrorListener(SplashActivity newSplashActivity) {
        splashActivity = newSplashActivity;
    }

    @Override
    public void a(com.android.volley.s error) {
        // Shows the error's text as a short toast, using the activity's application context.
        Toast.makeText(splashActivity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
