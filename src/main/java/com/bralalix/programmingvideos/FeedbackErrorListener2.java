/*
 * Handles a Volley error for the feedback POST: it closes the progress dialog that the submit
 * handler stored on the adapter, then shows the error message in a short toast.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FeedbackErrorListener2 implements Response.ErrorListener {
    public final VideoAdapter feedbackActivity;

    public FeedbackErrorListener2(VideoAdapter feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        feedbackActivity.progressDialog.dismiss();
        // If getMessage() returns null, string concatenation shows the text "null" after the
        // prefix.
        Toast.makeText(feedbackActivity.context, "hello" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
