/*
 * On a successful Volley response, casts the body to String, stores it in the static
 * SplashActivity.videoCount and persists it in the activity's preferences under "getVideoCount".
 */
package com.bralalix.programmingvideos;

import com.android.volley.toolbox.StringRequest;
import android.content.SharedPreferences;

import com.android.volley.Response;

public class VideoCountListener implements Response.Listener {

    public final SplashActivity activity;

    public VideoCountListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(Object response) {
        SplashActivity.videoCount = (String) response;

        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("getVideoCount", SplashActivity.videoCount);

        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }
}
