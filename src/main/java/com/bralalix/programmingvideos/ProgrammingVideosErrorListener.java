package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProgrammingVideosErrorListener implements Response.ErrorListener {

    public final ProgrammingVideos.RefreshListener task;

    public ProgrammingVideosErrorListener(ProgrammingVideos.RefreshListener task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(task.outer.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
