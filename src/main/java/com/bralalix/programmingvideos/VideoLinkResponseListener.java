/*
 * Stores the video-link response: the raw text goes into the static SplashActivity.videoLink and
 * into SharedPreferences under "getVideoLink". If saving fails, the exception message is shown in
 * a toast.
 */
package com.bralalix.programmingvideos;

import com.android.volley.Response;
import android.content.SharedPreferences;
import android.widget.Toast;

public class VideoLinkResponseListener implements Response.Listener<String> {
    public final SplashActivity splashActivity;

    public VideoLinkResponseListener(SplashActivity splashActivity) {

        this.splashActivity = splashActivity;
    }

    @Override
    public void onResponse(String result) {
        String response = (String) result;
        try {

            SplashActivity.videoLink = response;
            SharedPreferences.Editor editor= splashActivity.prefs.edit();

            editor.putString("getVideoLink",response);
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();



        } catch (Exception jse) {
            Toast.makeText(splashActivity.context, "ae => " + jse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
