/*
 * Keeps the raw reply to the splash "call" request in two places: in static
 * SplashActivity.callData for the running process, and under the "getcall" preference key so it
 * persists across restarts.
 */
package com.bralalix.programmingvideos;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

public class SplashCallResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public SplashCallResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            SplashActivity.callData = response;
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("getcall", response);
            // apply() writes to disk in the background, but the same prefs object returns the new
            // value at once.
            editor.apply();
        } catch (Exception e) {
            Toast.makeText(activity.context, "ae => " + e, Toast.LENGTH_SHORT).show();
        }
    }
}
