/*
 * Volley error callback for a payment request; it shows the error's message as a short toast,
 * using the application context rather than the activity.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

public class PayErrorListener implements com.android.volley.Response.ErrorListener{

    public final pay2 payActivity;

    public PayErrorListener(pay2 payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(payActivity.getApplicationContext(), error.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
