/*
 * Counts down before the verification screen's resend link, reached through the owner listener,
 * comes back: each tick shows the remaining seconds, and on finish the link is enabled, turned
 * blue and the timer text cleared.
 */
package com.bralalix.programmingvideos;

import android.graphics.Color;
import android.os.CountDownTimer;

public class OtpResendCountDownTimer extends CountDownTimer {
    public final OtpResendResponseListener owner;

    public OtpResendCountDownTimer(OtpResendResponseListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.verification.resendText.setEnabled(true);
        owner.verification.resendText.setTextColor(Color.BLUE);
        owner.verification.timerText.setText("");

    }

    @Override
    public void onTick(long l) {
        // Whole seconds, not padded: 45300 ms left shows "00:45", while 5000 shows "00:5".
        owner.verification.timerText.setText("00:" + l / 1000);
    }
}
