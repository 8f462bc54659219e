package com.bralalix.programmingvideos;

import android.widget.Toast;

public class FeedbackErrorListener implements com.android.volley.o.a
{
    public final Feedback feedback;

    public FeedbackErrorListener(Feedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public void a(com.android.volley.s error)
    {
        Toast.makeText(feedback.getApplicationContext(),error.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
