/*
 * Volley error callback used with RefreshListener's requests; it shows the raw error message as a
 * short toast through the videos screen's application context.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProgrammingVideosErrorListener implements Response.ErrorListener {

    public final RefreshListener task;

    public ProgrammingVideosErrorListener(RefreshListener task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(task.videos.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
