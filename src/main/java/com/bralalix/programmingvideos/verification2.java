/*
 * Activity that checks a one-time code typed by the user against LoginOTP.otpCode. On a match it
 * saves LoginOTP's mobile number to preferences and restarts at SplashActivity. A 45-second
 * countdown keeps the resend link disabled; after that, tapping the link shows a blocking progress
 * dialog and queues a Verification2Request whose replies go to OtpResendResponseListener and
 * VerificationErrorListener. If a mobile number is already saved, the activity starts MainActivity
 * and finishes while it is being created.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;

public class verification2 extends AppCompatActivity {

    public TextView resendText;

    public TextView timerText;

    public Button submitButton;

    public EditText otpInput;

    /**
     * The trimmed text from otpInput, refreshed on every submit tap before the comparison.
     */
    public String enteredOtp;

    /**
     * Created anew on each resend tap and not cancelable, so it stays up until code dismisses it.
     */
    public ProgressDialog progressDialog;

    public Context context = this;
    public SharedPreferences prefs;
    /**
     * Started in onCreate and cancelled in onDestroy, so its callbacks stop writing to this
     * activity's views once the activity is gone.
     */
    public CountDownTimer timer;

    /**
     * Builds a non-cancelable dialog from the error layout with the given message and title; its
     * OK button gets a DismissDialogListener that holds the created dialog.
     */
    public static void showErrorDialog(verification2 verification2, String message, String title) {
        ViewGroup viewGroup = (ViewGroup) verification2.findViewById(android.R.id.content);
        View inflate = LayoutInflater.from(verification2).inflate(R.layout.my_dailog_error, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(verification2);
        builder.setView(inflate);
        builder.setCancelable(false);
        TextView textView = (TextView) inflate.findViewById(R.id.message);
        TextView textView2 = (TextView) inflate.findViewById(R.id.title);
        textView.setText(message);
        textView2.setText(title);
        Button button = (Button) inflate.findViewById(R.id.buttonOk);
        AlertDialog create = builder.create();
        button.setOnClickListener(new DismissDialogListener(verification2, create));
        create.show();
    }

    /**
     * Same steps as showErrorDialog, but with the success layout and a DismissDialogClickListener
     * on the OK button.
     */
    public static void showSuccessDialog(verification2 verification2, String message, String title) {
        ViewGroup viewGroup = (ViewGroup) verification2.findViewById(android.R.id.content);
        View inflate = LayoutInflater.from(verification2).inflate(R.layout.mydailog_success, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(verification2);
        builder.setView(inflate);
        builder.setCancelable(false);
        TextView textView = (TextView) inflate.findViewById(R.id.message);
        TextView textView2 = (TextView) inflate.findViewById(R.id.title);
        textView.setText(message);
        textView2.setText(title);
        Button button = (Button) inflate.findViewById(R.id.buttonOk);
        AlertDialog create = builder.create();
        button.setOnClickListener(new DismissDialogClickListener(verification2, create));
        create.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_verification2);
        this.prefs = getSharedPreferences("mypref", 0);
        // A saved mobile number means the user has already verified, so this screen hands over to
        // MainActivity and calls finish().
        if (this.prefs.getString("mobile", (String) null) != null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        this.resendText = (TextView) findViewById(R.id.resend);
        // The link starts disabled and grey; the countdown below re-enables it and turns it blue.
        this.resendText.setEnabled(false);
        this.resendText.setTextColor(Color.parseColor("#888888"));
        this.timerText = (TextView) findViewById(R.id.time);
        // 45000 ms with 1000 ms ticks; each tick writes the whole seconds left, for example 30500
        // ms shows "00:30", and onFinish clears the label.
        this.timer = new CountDownTimer(45000, 1000) {
            @Override
            public void onFinish() {
                verification2.this.resendText.setEnabled(true);
                verification2.this.resendText.setTextColor(Color.parseColor("#0000FF"));
                verification2.this.timerText.setText("");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                verification2.this.timerText.setText("00:" + (millisUntilFinished / 1000));
            }
        }.start();
        this.resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog goes up before the request is built and queued, and the user
                // cannot cancel it.
                verification2.this.progressDialog = new ProgressDialog(verification2.this.context);
                verification2.this.progressDialog.setMessage("Sending OTP...");
                verification2.this.progressDialog.setProgressStyle(0);
                verification2.this.progressDialog.setIndeterminate(false);
                verification2.this.progressDialog.setProgress(0);
                verification2.this.progressDialog.setCancelable(false);
                verification2.this.progressDialog.show();
                try {
                    Verification2Request request = new Verification2Request(verification2.this, 1, "https://www.learning-app.example/api/login.php", new OtpResendResponseListener(verification2.this), new VerificationErrorListener(verification2.this));
                    RequestQueue requestQueue = VolleySingleton.getInstance(verification2.this).getRequestQueue();
                    requestQueue.getCache().initialize();
                    requestQueue.add(request);
                } catch (Exception e) {
                    Toast.makeText(verification2.this, "err => " + e.toString(), 0).show();
                }
            }
        });
        this.otpInput = (EditText) findViewById(R.id.otp);
        this.submitButton = (Button) findViewById(R.id.Submit);
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verification2.this.enteredOtp = verification2.this.otpInput.getText().toString().trim();
                // Exact match on the trimmed text; if LoginOTP.otpCode is null, equals returns
                // false and the wrong-code dialog appears.
                if (verification2.this.enteredOtp.equals(LoginOTP.otpCode)) {
                    SharedPreferences.Editor edit = verification2.this.prefs.edit();
                    // The number comes from LoginOTP's static input view, so that view must still
                    // hold the number typed earlier.
                    edit.putString("mobile", LoginOTP.mobileInput.getText().toString());
                    edit.apply();
                    // Restarting at SplashActivity lets its response handler find the saved mobile
                    // number and route on to MainActivity.
                    Intent intent = new Intent(verification2.this, SplashActivity.class);
                    Toast.makeText(verification2.this, "Login Successfully", 0).show();
                    verification2.this.startActivity(intent);
                    verification2.this.finish();
                    // The return skips the wrong-code dialog below.
                    return;
                }
                verification2.showErrorDialog(verification2.this, "You have entered wrong OTP", "Error !");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so neither onTick nor onFinish runs against a destroyed activity.
        this.timer.cancel();
    }
}
