/*
 * Volley success callback that keeps the university reply both in SplashActivity's static uniData
 * field and in preferences under "getUni". Unlike the video listener, it starts no other screen.
 */
package com.bralalix.programmingvideos;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

public class UniversityResponseListener implements Response.Listener<String> {

    public final SplashActivity activity;

    public UniversityResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            SplashActivity.uniData = response;

            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("getUni", SplashActivity.uniData);
            editor.apply();
        } catch (Exception e) {
            // Any failure while caching is reported as a toast showing the exception text, and
            // nothing else changes.
            Toast.makeText(activity.context, "ae => " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
