/*
 * Handles a Volley error for pay2's request by showing the error message in a short toast through
 * the application context; no other pay2 state is touched.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PayErrorListener2 implements Response.ErrorListener {
    public final pay2 payActivity;

    public PayErrorListener2(pay2 payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(payActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
