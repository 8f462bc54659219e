package com.bralalix.programmingvideos;

import android.content.SharedPreferences;

import com.android.volley.Response;

public class EarnChapterResponseListener implements Response.Listener<String> {

    public final ProgrammingVideos.RefreshListener task;

    public EarnChapterResponseListener(ProgrammingVideos.RefreshListener task) {
        this.task = task;
    }

    @Override
    public void onResponse(String response) {
        try {
            SplashActivity.earnChapData = response;

            SharedPreferences.Editor editor = task.outer.prefs.edit();
            editor.putString("getearnchap", SplashActivity.earnChapData);
            editor.apply();
        } catch (Exception e) {
            // ignore
        }
    }
}
