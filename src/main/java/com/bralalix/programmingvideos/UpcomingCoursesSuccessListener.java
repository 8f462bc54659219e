package com.bralalix.programmingvideos;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.o;

public class UpcomingCoursesSuccessListener implements o.b {
    public final SplashActivity activity;

    public UpcomingCoursesSuccessListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a(Object response) {
        String obj = (String) response;
        try {
            SplashActivity.comingSoonData = obj;
            SharedPreferences.Editor edit = activity.prefs.edit();
            edit.putString("getcommingsoon", obj);
            edit.apply();
        } catch (Exception e) {
            Toast.makeText(activity.context, "ae => " + e, Toast.LENGTH_SHORT).show();
        }
    }
}
