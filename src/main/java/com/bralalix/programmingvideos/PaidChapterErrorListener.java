package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.o;
import com.android.volley.s;

public class PaidChapterErrorListener implements o.a {
    public final SplashActivity activity;

    public PaidChapterErrorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a(s error) {
        Toast.makeText(activity.getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
