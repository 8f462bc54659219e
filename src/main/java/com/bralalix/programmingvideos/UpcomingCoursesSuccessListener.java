/*
 * Caches the upcoming-courses reply in the static SplashActivity.comingSoonData and saves it under
 * the key getcommingsoon in the activity's SharedPreferences, so it survives a restart.
 */
package com.bralalix.programmingvideos;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

public class UpcomingCoursesSuccessListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public UpcomingCoursesSuccessListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(String response) {
        String obj = (String) response;
        try {
            // Assigned before prefs is touched, so the static copy is already set even if the
            // editor step throws.
            SplashActivity.comingSoonData = obj;
            SharedPreferences.Editor edit = activity.prefs.edit();
            edit.putString("getcommingsoon", obj);
            edit.apply();
        } catch (Exception e) {
            // A failure while saving is shown as a short toast using the activity's context field.
            Toast.makeText(activity.context, "ae => " + e, Toast.LENGTH_SHORT).show();
        }
    }
}
