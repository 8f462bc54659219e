/*
 * Volley error callback for the Feedback screen. It first dismisses the screen's progress dialog
 * so the spinner does not stay up, then shows the error message as a short toast.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FeedbackErrorListener implements Response.ErrorListener
{
    public final Feedback feedback;

    public FeedbackErrorListener(Feedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        feedback.progressDialog.dismiss();
        Toast.makeText(feedback.getApplicationContext(),error.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
