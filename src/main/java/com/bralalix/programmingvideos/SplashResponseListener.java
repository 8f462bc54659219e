/*
 * Handles the video data reply during splash. The reply is stored in SplashActivity's static
 * videoData field and in preferences, and then the user is routed. A saved mobile number leads to
 * MainActivity, a saved entry key to OTPRegister, and otherwise to FirstScreen; every branch
 * finishes the splash activity.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

/**
 * Listener for the video data response.
 * Caches the data and decides where to navigate next.
 */
public class SplashResponseListener implements Response.Listener<String> {

    public final SplashActivity activity;

    public SplashResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            SplashActivity.videoData = response;

            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("getVideo", SplashActivity.videoData);
            editor.apply();

            // Re-read prefs
            activity.prefs = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE);

            // The mobile number is checked before the entry key, so a logged-in user skips
            // registration even when a key is also stored.
            if (activity.prefs.getString("mobile", null) != null) {
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                SharedPreferences preferences = activity.context.getSharedPreferences(
                        activity.context.getString(R.string.my_preference), Context.MODE_PRIVATE);
                // A missing key yields the text "null", which the next test treats the same as no
                // key at all.
                String entry_key = preferences.getString(
                        activity.context.getString(R.string.my_preference_key), "null");

                if (!entry_key.equals("null")) {
                    Intent intent = new Intent(activity.getApplicationContext(), OTPRegister.class);
                    activity.startActivity(intent);
                    activity.finish();
                    // The return stops the FirstScreen launch below from also running on this
                    // path.
                    return;
                }

                Intent firstActivity = new Intent(activity.getApplicationContext(), FirstScreen.class);
                activity.startActivity(firstActivity);
                activity.finish();
            }
        } catch (Exception e) {
            // Any exception from caching or navigation is shown as a toast with its text, and the
            // splash screen stays open.
            Toast.makeText(activity.context, "ae => " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
