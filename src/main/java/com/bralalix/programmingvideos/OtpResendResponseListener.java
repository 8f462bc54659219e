/*
 * Handles the server's reply to an OTP resend on the verification2 screen. It always dismisses
 * that screen's progress dialog, then picks a dialog by searching the reply text. On success it
 * also disables and greys the resend text and starts a countdown, whose handle is kept in
 * verification.timer.
 */
package com.bralalix.programmingvideos;

import android.graphics.Color;
import android.widget.Toast;

import com.android.volley.Response;

public class OtpResendResponseListener implements Response.Listener<String>{
    public final verification2 verification;

    public OtpResendResponseListener(verification2 verification) {
        this.verification = verification;
    }

    @Override
    public void onResponse(String response) {
        String string = response;
        verification.progressDialog.dismiss();
        try {
            // The checks run in this order and are case-sensitive, so a reply containing both
            // "OTP" and "NOT" counts as a resend; a reply matching none of them shows nothing.
            if (string.contains("OTP")){
                verification2.showSuccessDialog(verification,"We have resend you OTP","ATTENTION !");
                verification.resendText.setEnabled(false);
                verification.resendText.setTextColor(Color.GRAY);
                // 45000 ms in total with 1000 ms ticks gives 45 ticks; CountDownTimer.start()
                // returns the timer itself, so the field holds the running instance.
                verification.timer = new OtpResendCountDownTimer(this,45000L, 1000L).start();
            }
            else if (string.contains("NOT"))
                verification2.showErrorDialog(verification,"You are not register with us","ATTENTION !");
            else if (string.contains("Error"))
                verification2.showErrorDialog(verification,"There is an error please try again","ATTENTION !");

        } catch (Exception e) {
            Toast.makeText(verification.getApplicationContext(), "reg2342 => " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
