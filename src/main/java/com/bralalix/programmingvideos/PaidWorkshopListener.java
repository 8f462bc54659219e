package com.bralalix.programmingvideos;

import android.content.SharedPreferences;

import com.android.volley.Response;

/**
 * Receives the paid-workshop response and keeps the raw string in a static field and in
 * preferences under "getworkshoppaiddata".
 */
public class PaidWorkshopListener implements Response.Listener {
    public final SplashActivity splashActivity;

    public PaidWorkshopListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        try {
            // The static copy is set first, so it holds the new value even if saving to
            // preferences throws.
            SplashActivity.workshopPaidData = result;
            SharedPreferences.Editor editor = splashActivity.prefs.edit();
            editor.putString("getworkshoppaiddata", result);
            editor.apply();
        } catch (Exception ignored) {

        }
    }
}
