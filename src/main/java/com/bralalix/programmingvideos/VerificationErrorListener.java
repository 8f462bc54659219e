package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.o;
import com.android.volley.s;

public class VerificationErrorListener implements o.a {
    public final verification2 verification;

    public VerificationErrorListener(verification2 verification2) {
        this.verification = verification2;
    }

    @Override
    public void a(s error) {
        Toast.makeText(verification.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
