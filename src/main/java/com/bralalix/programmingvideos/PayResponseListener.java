/*
 * Handles the plain-text reply to pay2's phone check: it closes the progress dialog, then by
 * marker words starts payment, shows an already-paid dialog or shows an error toast.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;

public class PayResponseListener implements Response.Listener<String> {
    public final pay2 payActivity;

    public PayResponseListener(pay2 payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onResponse(String response) {
        payActivity.progressDialog.dismiss();
        try {
            // Order matters: "successfully" is tested first, so a body that also holds "Already"
            // still starts payment. A body with none of the four words does nothing visible.
            if (response.contains("successfully")) {
                payActivity.startPayment();
            } else if (response.contains("Already")) {
                pay2.showErrorDialog(payActivity, "You are Already Paid for this course", "ATTENTION");
            } else if (response.contains("Not")) {
                Toast.makeText(payActivity, "There is an Error Try again", Toast.LENGTH_SHORT).show();
            } else if (response.contains("Error")) {
                Toast.makeText(payActivity, "There is an Error please wait for Sometime", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(payActivity.getApplicationContext(), "reg2342 => " + e, Toast.LENGTH_SHORT).show();
        }
    }
}
