/*
 * Keeps the news reply in static SplashActivity.newsData for the running process and under the
 * "getnews" preference key, so it can be read again after a restart.
 */
package com.bralalix.programmingvideos;

import android.content.SharedPreferences;

import com.android.volley.Response;

public class SplashNewsResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public SplashNewsResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            SplashActivity.newsData = response;
            SharedPreferences.Editor sharedPreferences=activity.prefs.edit();
            sharedPreferences.putString("getnews", response);
            sharedPreferences.apply();
        } catch (Exception ignored) {
        }
    }
}
