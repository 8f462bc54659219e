/*
 * When a Volley request from PayNow fails, closes that screen's progress dialog and shows the
 * error text in a short toast, so the user is not left waiting.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

public class PayNowErrorListener implements com.android.volley.Response.ErrorListener
{
    public final PayNow payNow;

    public PayNowErrorListener(final PayNow payNow) {
        this.payNow = payNow;
    }

    @Override
    public void onErrorResponse(final com.android.volley.VolleyError error) {
        this.payNow.progressDialog.dismiss();
        Toast.makeText(this.payNow.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
