/*
 * Volley success callback that stores the earn-chapter reply in a static field on SplashActivity
 * and in preferences under "getearnchap", then asks the chapter adapter to redraw.
 */
package com.bralalix.programmingvideos;

import android.content.SharedPreferences;

import com.android.volley.Response;

public class EarnChapterResponseListener implements Response.Listener<String> {

    public final RefreshListener task;

    public EarnChapterResponseListener(RefreshListener task) {
        this.task = task;
    }

    @Override
    public void onResponse(String response) {
        // Any exception thrown by the cache write or the redraw is swallowed, so the reply may be
        // only partly applied.
        try {
            SplashActivity.earnChapData = response;

            SharedPreferences.Editor editor = task.videos.prefs.edit();
            editor.putString("getearnchap", SplashActivity.earnChapData);
            editor.apply();
            task.videos.chapterAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // ignore
        }
    }
}
