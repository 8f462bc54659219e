/*
 * Shows each Volley error from the video loading requests as a short toast of the error's text,
 * using the application context of the loader's outer activity.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VideoErrorListener implements Response.ErrorListener {

    public final ProgrammingVideos.VideoLoader errorHandler;

    public VideoErrorListener(ProgrammingVideos.VideoLoader newErrorHandler) {
        errorHandler = newErrorHandler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Toast.makeText(errorHandler.outer.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
