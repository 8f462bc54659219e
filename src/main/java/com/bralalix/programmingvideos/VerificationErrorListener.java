/*
 * Volley error handler for the login verification request that shows the failure's message in a
 * short toast on the verification2 application context.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VerificationErrorListener implements Response.ErrorListener {
    public final verification2 verification;

    public VerificationErrorListener(verification2 verification2) {
        this.verification = verification2;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(verification.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
