package com.bralalix.programmingvideos;

import android.widget.Toast;

public class VideoErrorListener implements com.android.volley.o.a {

    public final ProgrammingVideos.VideoLoader errorHandler;

    public VideoErrorListener(ProgrammingVideos.VideoLoader newErrorHandler) {
        errorHandler = newErrorHandler;
    }

    @Override
    public void a(com.android.volley.s error) {

        // Shows the error's text in a short toast, using the application context reached through
        // errorHandler.outer.
        Toast.makeText(errorHandler.outer.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
