/*
 * Reuses verification2's views and fields and replaces only its two click handlers, after the
 * parent's onCreate has run. Resend shows a blocking progress dialog and posts a RegisterRequest,
 * whose reply goes to OtpResendResponseListener2 or RegisterErrorListener. Submit compares the
 * typed code with the static OTPRegister values. Both result dialogs come from one builder routine
 * that differs only by layout and by the listener that closes them.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;

/**
 * Registration OTP screen, opened by OTPRegister once userRegister.php has sent the OTP. It is
 * verification2's screen with its own resend request and its own check: the code typed in is
 * compared with OTPRegister.registerOtp; a match stores "mobile" and restarts the app.
 */
public class OTPverification1 extends verification2 {

    public static void showErrorDialog(OTPverification1 otpActivity, String message, String title) {
        showDialog(otpActivity, R.layout.my_dailog_error, message, title, false);
    }

    public static void showSuccessDialog(OTPverification1 otpActivity, String message, String title) {
        showDialog(otpActivity, R.layout.mydailog_success, message, title, true);
    }

    /**
     * The layout must contain the message, title and buttonOk ids. The dialog is not cancelable,
     * so only OK closes it; success picks DismissDialogListener2, otherwise
     * ErrorDialogDismissListener.
     */
    static void showDialog(OTPverification1 otpActivity, int layout, String message, String title, boolean success) {
        ViewGroup viewGroup = (ViewGroup) otpActivity.findViewById(android.R.id.content);
        View inflate = LayoutInflater.from(otpActivity).inflate(layout, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(otpActivity);
        builder.setView(inflate);
        builder.setCancelable(false);
        ((TextView) inflate.findViewById(R.id.message)).setText(message);
        ((TextView) inflate.findViewById(R.id.title)).setText(title);
        AlertDialog create = builder.create();
        inflate.findViewById(R.id.buttonOk).setOnClickListener(success
                ? new DismissDialogListener2(otpActivity, create) : new ErrorDialogDismissListener(otpActivity, create));
        create.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A view holds one click listener, so this replaces any the parent set on the same view.
        this.resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OTPverification1.this.progressDialog = new ProgressDialog(OTPverification1.this.context);
                OTPverification1.this.progressDialog.setMessage("Sending OTP...");
                // Style 0 is ProgressDialog.STYLE_SPINNER.
                OTPverification1.this.progressDialog.setProgressStyle(0);
                OTPverification1.this.progressDialog.setIndeterminate(false);
                OTPverification1.this.progressDialog.setProgress(0);
                OTPverification1.this.progressDialog.setCancelable(false);
                OTPverification1.this.progressDialog.show();
                try {
                    // Method 1 is Volley's POST.
                    RegisterRequest request = new RegisterRequest(OTPverification1.this, 1, "https://www.app-backend.example/app/login.php", new OtpResendResponseListener2(OTPverification1.this), new RegisterErrorListener(OTPverification1.this));
                    RequestQueue requestQueue = VolleySingleton.getInstance(OTPverification1.this).getRequestQueue();
                    // initialize() only loads the cache; unlike EarnPointResponseListener, it does
                    // not clear cached responses.
                    requestQueue.getCache().initialize();
                    requestQueue.add(request);
                } catch (Exception e) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(OTPverification1.this, "err => " + e.toString(), 0).show();
                }
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so spaces around the typed code are ignored.
                OTPverification1.this.enteredOtp = OTPverification1.this.otpInput.getText().toString().trim();
                // equals on the typed text, so a null registerOtp never matches and shows the
                // error.
                if (OTPverification1.this.enteredOtp.equals(OTPRegister.registerOtp)) {
                    SharedPreferences.Editor edit = OTPverification1.this.prefs.edit();
                    edit.putString("mobile", OTPRegister.registerPhone);
                    // apply writes in the background while the app restarts.
                    edit.apply();
                    OTPRegister.congratsMessage = "Congratulations " + OTPRegister.registerName + ", you are registered successfully";
                    Intent intent = new Intent(OTPverification1.this, SplashActivity.class);
                    Toast.makeText(OTPverification1.this, "Register Successfully", 0).show();
                    OTPverification1.this.startActivity(intent);
                    // finish plus return closes this screen and skips the error dialog below.
                    OTPverification1.this.finish();
                    return;
                }
                OTPverification1.showErrorDialog(OTPverification1.this, "You have entered wrong OTP", "Error !");
            }
        });
    }
}
