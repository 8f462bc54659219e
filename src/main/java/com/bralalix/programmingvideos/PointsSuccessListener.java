package com.bralalix.programmingvideos;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.o;

public class PointsSuccessListener implements o.b {
    public final SplashActivity activity;

    public PointsSuccessListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a(Object response) {
        String obj = (String) response;
        try {
            SplashActivity.pointsData = obj;
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("getpoints", obj);
            editor.apply();
        } catch (Exception e) {
            Toast.makeText(activity.context, "ae => " + e, Toast.LENGTH_SHORT).show();
        }
    }
}
