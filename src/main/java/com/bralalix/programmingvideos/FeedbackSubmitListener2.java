/*
 * Volley success callback for feedback submission. It dismisses the progress dialog and then picks
 * a dialog from keywords in the server's plain-text reply.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;

public class FeedbackSubmitListener2 implements Response.Listener<String>
{
    public final Feedback feedback;

    public FeedbackSubmitListener2(Feedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public void onResponse(String result)
    {
        String response = (String) result;
        feedback.progressDialog.dismiss();

        try
        {
            // Checks run in order and stop at the first hit, so a reply containing both
            // "successfully" and "Error" counts as success. A reply matching none of the three
            // shows nothing.
            if (response.contains("successfully")) {feedback.showSuccessDialog("Your feedback is precious for us.", "Feedback Submitted");}
            else if (response.contains("Not")) {Feedback.showErrorDialog(feedback,"You are not Register with us", "ATTENTION");}
            else if (response.contains("Error")) {Feedback.showErrorDialog(feedback,"There is error Please wait for sometime","Error !");}

        }
        catch (Exception e)
        {
            // Any exception thrown while building a dialog is reported as a toast made of a fixed
            // prefix and the exception message.
            StringBuilder sb = new StringBuilder();
            sb.append("reg2342 => ");
            sb.append(e.getMessage());
            Toast.makeText(feedback.getApplicationContext(),sb.toString(),Toast.LENGTH_SHORT).show();
        }
    }
}
