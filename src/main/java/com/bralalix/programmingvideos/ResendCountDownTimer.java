/*
 * Countdown that drives the resend link on OTPverification1 through its owning listener. Each tick
 * writes the remaining seconds to timerText, and at the end the link is re-enabled in blue and the
 * label is cleared.
 */
package com.bralalix.programmingvideos;

import android.graphics.Color;
import android.os.CountDownTimer;

/** Countdown timer used after OTP resend. */
public class ResendCountDownTimer extends CountDownTimer {

    public final OtpResendResponseListener2 owner;

    public ResendCountDownTimer(OtpResendResponseListener2 owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.otpActivity.resendText.setEnabled(true);
        owner.otpActivity.resendText.setTextColor(Color.parseColor("#0000FF"));
        owner.otpActivity.timerText.setText("");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left: 44999 ms shows as "00:44", and values under ten are not
        // padded, so 9000 ms shows "00:9".
        owner.otpActivity.timerText.setText("00:" + (millisUntilFinished / 1000));
    }
}
