/*
 * Volley error callback for the OTP login: it dismisses the activity's progress dialog first, then
 * toasts the error message. progressDialog must already exist, or the dismiss call throws.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginOtpErrorListener implements Response.ErrorListener {
    public final LoginOTP activity;
    public LoginOtpErrorListener(final LoginOTP activity)
    {
        this.activity=activity;
    }
    @Override
    public void onErrorResponse(VolleyError e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
