/*
 * Saves the offline-status reply as-is into SplashActivity.offStatus and into the splash
 * activity's preferences under "getOff".
 */
package com.bralalix.programmingvideos;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

public class OfflineResponseListener implements Response.Listener {
    public final SplashActivity splashActivity;

    public OfflineResponseListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        try {
            SplashActivity.offStatus = result;
            SharedPreferences.Editor editor = splashActivity.prefs.edit();
            editor.putString("getOff", result);
            editor.apply();
        } catch (Exception ae) {
            // Any exception while storing is shown to the user as a short toast with the exception
            // text, instead of propagating.
            Toast.makeText(splashActivity.context, "ae => " + ae, Toast.LENGTH_SHORT).show();
        }
    }
}
