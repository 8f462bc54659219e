/*
 * Handles the reply to PayNow's request made before payment: the progress dialog is always
 * dismissed, and the reply text decides whether checkout starts.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;

public class PayNowResponseListener2 implements Response.Listener<String>{
    public final PayNow activity;

    public PayNowResponseListener2(PayNow activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String string = response;
        activity.progressDialog.dismiss();
        try {
            // Checked first, so only a reply containing "successfully" calls
            // PayNow.startPayment(). "Already" shows a blocking dialog, "Not" and "Error" show
            // toasts, and anything else does nothing.
            if (string.contains("successfully")){
                activity.startPayment();
            }
            else if (string.contains("Already"))
                PayNow.showErrorDialog(activity,"You are Already Paid for this course","ATTENTION");
            else if (string.contains("Not"))
                Toast.makeText(activity, "There is an Error Try again", Toast.LENGTH_SHORT).show();
            else if (string.contains("Error"))
                Toast.makeText(activity, "There is an Error please wait for Sometime", Toast.LENGTH_SHORT).show();


        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "reg2342 => " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
