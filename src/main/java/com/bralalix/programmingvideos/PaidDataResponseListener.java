/*
 * Saves the paid-data reply from the server for SplashActivity: the raw text goes to the static
 * SplashActivity.paidData for use in this process and to activity.prefs under "getPaidData" so it
 * survives a restart.
 */
package com.bralalix.programmingvideos;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

public class PaidDataResponseListener implements  Response.Listener<String>{
    public final SplashActivity activity;

    public PaidDataResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String data = response;
        try{
            SplashActivity.paidData = data;
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("getPaidData",data);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so this callback does not block on I/O.
            editor.apply();
            Log.e("getPaidData",data);
        } catch (Exception e) {
            Toast.makeText(activity.context, "ae => " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
