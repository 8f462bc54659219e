/*
 * Receives the URL reply for the loading page, keeps it in the static loadingPage.lastUrl, and
 * then opens the ProgrammingVideos screen.
 */
package com.bralalix.programmingvideos;

import android.content.Intent;

import com.android.volley.Response;

public class OpenVideosListener implements Response.Listener {

    public final loadingPage loadingActivity;

    public OpenVideosListener(loadingPage loadingPage) {
        loadingActivity = loadingPage;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        try {
            // Assigned before startActivity, so the value is already in place when the next screen
            // is launched.
            loadingPage.lastUrl = result;
            final Intent i = new Intent(loadingActivity, ProgrammingVideos.class);
            loadingActivity.startActivity(i);
        } catch (Exception ignored) {
        }
    }
}
