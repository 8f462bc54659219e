package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.o;
import com.android.volley.s;

public class RegisterErrorListener implements o.a {
    public final OTPverification1 verification;

    public RegisterErrorListener(OTPverification1 otpVerification) {
        this.verification = otpVerification;
    }

    @Override
    public void a(s error) {
        Toast.makeText(verification.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
