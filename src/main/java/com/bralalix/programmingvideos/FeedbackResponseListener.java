/*
 * Handles the feedback endpoint's plain-text reply: it closes the progress dialog opened on
 * submit, then chooses a toast by searching the body for marker words.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;

public class FeedbackResponseListener implements Response.Listener<String> {
    public final VideoAdapter feedbackActivity;

    public FeedbackResponseListener(VideoAdapter feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onResponse(String response) {
        feedbackActivity.progressDialog.dismiss();
        try {
            // The checks run in order and stop at the first match, so a body that holds both
            // "successfully" and "Error" counts as success; a body with none of the three words
            // shows nothing.
            if (response.contains("successfully")) {
                Toast.makeText(feedbackActivity.context, "Feedback Submitted Your feedback is precious for us", Toast.LENGTH_SHORT).show();
            } else if (response.contains("Not")) {
                Toast.makeText(feedbackActivity.context, "You are not Register with us", Toast.LENGTH_SHORT).show();
            } else if (response.contains("Error")) {
                Toast.makeText(feedbackActivity.context, "There is error Please wait for sometime", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(feedbackActivity.context, "reg2342 => " + e, Toast.LENGTH_SHORT).show();
        }
    }
}
