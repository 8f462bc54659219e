package com.bralalix.programmingvideos;

import android.content.SharedPreferences;

import com.android.volley.o;

public class PrivacySuccessListener implements o.b {
    public final SplashActivity activity;

    public PrivacySuccessListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a(Object response) {
        String encode = (String) response;
        try {
            SplashActivity.privacyData = encode;
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("getprivacy", encode);
            editor.apply();
        } catch (Exception e) {
        }
    }
}
