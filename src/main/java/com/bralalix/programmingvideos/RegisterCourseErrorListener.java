package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.o;
import com.android.volley.s;

public class RegisterCourseErrorListener implements o.a {
    public final PayNow payNow;

    public RegisterCourseErrorListener(PayNow payNow) {
        this.payNow = payNow;
    }

    @Override
    public void a(s error) {
        Toast.makeText(payNow.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
