/*
 * Handles the server's answer when a user logs in by phone number and decides whether an OTP may
 * be sent. The first progress dialog is closed. A reply containing "Not" means the number is
 * unknown and leads to registration; otherwise the "result" records are searched for
 * LoginOTP.phoneNumber. A matching record either triggers sendLoginOtpRequest behind a new
 * progress dialog or shows an error, and parse failures appear as a toast.
 */
package com.bralalix.programmingvideos;

import android.app.ProgressDialog;

import android.widget.Toast;


import org.json.JSONArray;
import org.json.JSONObject;

public class LoginOtpResponseListener implements com.android.volley.Response.Listener<String>
{
    public final LoginOTP activity;

    public LoginOtpResponseListener(final LoginOTP activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String o) {
        final String s = (String)o;
        // Dismissed first so it never stays up, whichever branch follows; the branches that send
        // an OTP replace it with a fresh dialog.
        this.activity.progressDialog.dismiss();
        try {
            // A plain substring check, so any reply text containing "Not", even inside JSON, takes
            // this path.
            if (s.contains("Not")) {
                this.activity.showErrorDialogAndGoToRegister("You are not register with us.", "ATTENTION");
            }
            else {
                final JSONArray jsonArray = new JSONObject(s).getJSONArray("result");
                // If several records share the phone number, each one is handled in turn, so more
                // than one dialog or OTP request can follow.
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject key = jsonArray.getJSONObject(i);
                    if (key.getString("phone").equals(LoginOTP.phoneNumber)) {
                        // Only activated accounts are tied to a device: their "mac" must equal
                        // this device's id, while any other "pornot" value sends the OTP with no
                        // device check.
                        if (key.getString("pornot").equals("Activated")) {
                            if (key.getString("mac").equals(this.activity.getDeviceId(this.activity.context))) {
                                (this.activity.progressDialog = new ProgressDialog(this.activity.context)).setMessage("Sending OTP...");
                                this.activity.progressDialog.setProgressStyle(0);
                                this.activity.progressDialog.setIndeterminate(false);
                                this.activity.progressDialog.setProgress(0);
                                this.activity.progressDialog.setCancelable(false);
                                this.activity.progressDialog.show();
                                this.activity.sendLoginOtpRequest();
                            }
                            else {
                                LoginOTP.showErrorDialog(this.activity, "This is not your device.", "ATTENTION");
                            }
                        }
                        else {
                            (this.activity.progressDialog = new ProgressDialog(this.activity.context)).setMessage("Sending OTP...");
                            this.activity.progressDialog.setProgressStyle(0);
                            this.activity.progressDialog.setIndeterminate(false);
                            this.activity.progressDialog.setProgress(0);
                            this.activity.progressDialog.setCancelable(false);
                            this.activity.progressDialog.show();
                            this.activity.sendLoginOtpRequest();
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            Toast.makeText(this.activity.context, "Error=" + ex, Toast.LENGTH_SHORT).show();
        }
    }
}
