package com.bralalix.programmingvideos;

import android.content.SharedPreferences;

import com.android.volley.o;

public class WorkshopSuccessListener implements o.b {

    public final SplashActivity activity;

    public WorkshopSuccessListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a(Object response) {
        String encode = (String) response;
        try {
            SplashActivity.workshopData = encode;
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("getworkshopdata", encode);
            editor.apply();
        } catch (Exception e) {
        }
    }
}
