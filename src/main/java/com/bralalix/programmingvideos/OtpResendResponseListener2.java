/*
 * Handles the server reply to an OTP resend on OTPverification1: it closes the progress dialog,
 * then picks a dialog by keyword in the reply.
 */
package com.bralalix.programmingvideos;

import android.graphics.Color;
import android.widget.Toast;

import com.android.volley.Response;

/**
 * Listener for OTP resend response.
 */
public class OtpResendResponseListener2 implements Response.Listener<String> {

    public final OTPverification1 otpActivity;

    public OtpResendResponseListener2(OTPverification1 activity) {
        this.otpActivity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before any parsing, so the progress dialog closes whatever the reply says,
        // even if a later step throws.
        otpActivity.progressDialog.dismiss();
        try {
            // On success the resend link is disabled and greyed out, and a ResendCountDownTimer of
            // 45 s with 1 s ticks replaces otpActivity.timer and re-enables the link when it ends.
            if (response.contains("OTP")) {
                OTPverification1.showSuccessDialog(otpActivity, "We have resend you OTP", "ATTENTION !");
                otpActivity.resendText.setEnabled(false);
                otpActivity.resendText.setTextColor(Color.parseColor("#888888"));
                otpActivity.timer = new ResendCountDownTimer(this, 45000, 1000).start();
            } else if (response.contains("NOT")) {
                OTPverification1.showErrorDialog(otpActivity, "There is an Error we can't send you OTP", "ATTENTION !");
            } else if (response.contains("Error")) {
                OTPverification1.showErrorDialog(otpActivity, "There is an error please try again", "ATTENTION !");
            }
        } catch (Exception e) {
            Toast.makeText(otpActivity.getApplicationContext(), "reg2342 => " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
