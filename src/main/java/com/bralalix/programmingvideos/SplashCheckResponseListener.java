/*
 * Keeps the raw reply to the splash "check" request in static SplashActivity.checkedData and under
 * the preference key "getCheck". Unlike "getcall" and "getnews", this key has a capital C, so
 * readers must use that exact spelling.
 */
package com.bralalix.programmingvideos;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

public class SplashCheckResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public SplashCheckResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            SplashActivity.checkedData = response;
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("getCheck", response);
            editor.apply();
        } catch (Exception e) {
            // Reached, for example, if prefs is null; in that case checkedData is already updated
            // and the stored preference keeps its old value.
            Toast.makeText(activity.context, "ae => " + e, Toast.LENGTH_SHORT).show();
        }
    }
}
