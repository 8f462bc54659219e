/*
 * On success, keeps the raw response text both in the static SplashActivity.earnChapData for this
 * process and in the activity's preferences under "getearnchap", so it outlives a restart.
 */
package com.bralalix.programmingvideos;

import android.content.SharedPreferences;

import com.android.volley.Response;

public class SplashSaveResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;
    public SplashSaveResponseListener(final SplashActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onResponse(String response) {
        try {
            SplashActivity.earnChapData = response;
            SharedPreferences.Editor earnEditor = activity.prefs.edit();
            earnEditor.putString("getearnchap", response);
            // apply writes to disk in the background and reports no failure.
            earnEditor.apply();
        }catch (Exception e)
        {

        }
    }
}
