/*
 * Receives the support request's reply as text, closes the screen's wait dialog, and shows a
 * success dialog when the reply contains "successfully". If handling the reply throws, the
 * exception is reported in a short toast.
 */
package com.bralalix.programmingvideos;

import android.util.Log;

import android.widget.Toast;

/**
 * Handles the server response of the support request.
 * */
public class SupportResponseListener implements com.android.volley.Response.Listener<String> {

    public final Support support;
    public SupportResponseListener(Support context) {
        this.support = context;
    }

    @Override
    public void onResponse(String response) {
        String res = (String) response;
        // The wait dialog is closed before any check, so it goes away whatever the reply says.
        support.progressDialog.dismiss();
        try {

            Log.e(" response " , "" + res);
            if (res.contains("successfully")) {
                Support.showSuccessDialog(support, "Will contact you as soon as possible","Success");

            } else if (res.contains("Not")) {
            }
            else if (res.contains("Error")){

            }
        }
        catch (Exception e) {
            Toast.makeText(support.getApplicationContext(), "reg2342 => " + e, Toast.LENGTH_SHORT).show();
        }
    }
}
