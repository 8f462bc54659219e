/*
 * Stores the points reply in two places. It goes into the static SplashActivity.pointsData for the
 * running process, and under the key getpoints in the activity's SharedPreferences so it can be
 * read again after a restart.
 */
package com.bralalix.programmingvideos;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

public class PointsSuccessListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public PointsSuccessListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(String response) {
        String obj = (String) response;
        try {
            // This is assigned before prefs is touched, so the static copy is already set even if
            // the preference write throws.
            SplashActivity.pointsData = obj;
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("getpoints", obj);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        } catch (Exception e) {
            Toast.makeText(activity.context, "ae => " + e, Toast.LENGTH_SHORT).show();
        }
    }
}
