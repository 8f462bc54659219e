/*
 * Volley error handler for course registration that shows the failure's message as a short toast
 * on the PayNow screen's application context.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RegisterCourseErrorListener implements Response.ErrorListener {
    public final PayNow payNow;

    public RegisterCourseErrorListener(PayNow payNow) {
        this.payNow = payNow;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(payNow.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
