/*
 * Caches the workshop reply in the static SplashActivity.workshopData and saves it under
 * getworkshopdata in the activity's SharedPreferences.
 */
package com.bralalix.programmingvideos;

import android.content.SharedPreferences;

import com.android.volley.Response;

public class WorkshopSuccessListener implements Response.Listener<String> {

    public final SplashActivity activity;

    public WorkshopSuccessListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(String response) {
        String encode = (String) response;
        try {
            // Set before the preferences are touched, so the in-memory copy exists even if the
            // preference write fails.
            SplashActivity.workshopData = encode;
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("getworkshopdata", encode);
            editor.apply();
        } catch (Exception e) {
        }
    }
}
