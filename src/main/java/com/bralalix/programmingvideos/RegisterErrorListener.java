/*
 * Volley error handler for the registration request that shows the failure's message in a short
 * toast on the OTPverification1 application context.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RegisterErrorListener implements Response.ErrorListener {
    public final OTPverification1 verification;

    public RegisterErrorListener(OTPverification1 otpVerification) {
        this.verification = otpVerification;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(verification.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
