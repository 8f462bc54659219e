/*
 * Caches the privacy reply in the static SplashActivity.privacyData and saves it under getprivacy
 * in the activity's SharedPreferences.
 */
package com.bralalix.programmingvideos;

import android.content.SharedPreferences;

import com.android.volley.Response;

public class PrivacySuccessListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public PrivacySuccessListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(String response) {
        String encode = (String) response;
        try {
            // Set first, so the in-memory copy is available even if getting the editor fails.
            SplashActivity.privacyData = encode;
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("getprivacy", encode);
            editor.apply();
        } catch (Exception e) {
        }
    }
}
