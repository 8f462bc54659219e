/*
 * Keeps the raw all-chapters response string in two places: the shared static
 * SplashActivity.allChapterData and the splash activity's preferences under "getAllChapter".
 */
package com.bralalix.programmingvideos;

import android.content.SharedPreferences;

import com.android.volley.Response;

public class AllChaptersListener implements Response.Listener {
    public final SplashActivity splashActivity;

    public AllChaptersListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        SplashActivity.allChapterData = result;
        SharedPreferences.Editor editor = splashActivity.prefs.edit();
        editor.putString("getAllChapter", result);
        editor.apply();
    }
}
