/*
 * Runs phone-number login. onCreate skips the screen when a "mobile" preference already exists.
 * Otherwise it launches the Play services phone-number hint picker, whose result fills mobileInput
 * through onActivityResult. The Next button keeps only digit-only input, makes a five-digit code,
 * stores the number and code in static fields, shows a progress dialog and queues a device-check
 * request. sendLoginOtpRequest posts the same two static values and picks the next screen from the
 * reply text: verification, the register screen, or an error dialog.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.DiskBasedCache;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.credentials.HintRequest;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class LoginOTP extends AppCompatActivity {

    public Button nextButton;
    public TextView registerLink;
    public TextView needHelpLink;

    /**
     * Static, so these values are shared by every LoginOTP instance and last beyond this
     * activity's lifetime.
     */
    public static EditText mobileInput;

    public static String phoneNumber;
    public static String otpCode;

    public SharedPreferences prefs;

    /**
     * Regenerated on every Next tap, even when the number is rejected.
     */
    public int generatedOtp;

    /**
     * Starts at 0 and is reset right after the first press, so it never stays above 0 between
     * presses.
     */
    public int backPressCount = 0;


    public Context context = this;

    public ProgressDialog progressDialog;


    @Override
    public void onBackPressed() {

        backPressCount += 1;

        if (backPressCount == 1){

            finishAffinity();
            backPressCount = 0;

        }

    }

    /**
     * On API 29 and up it returns ANDROID_ID. Below that it uses the telephony device id, falling
     * back to ANDROID_ID when that id is null. Any exception, such as a missing phone-state
     * permission, returns "no id found" and shows a toast.
     */
    public String getDeviceId(Context context) {

        String deviceId;
        if (Build.VERSION.SDK_INT >= 29) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            try {
                final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                if (mTelephony.getDeviceId() != null){
                    deviceId = mTelephony.getDeviceId();
                }

                else {
                    deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }catch (Exception e){
                deviceId = "no id found";
                Toast.makeText(context, "No Permission granted", Toast.LENGTH_SHORT).show();
            }
        }

        return deviceId;
    }

    /**
     * A non-cancelable error dialog; only its OK button, through the listener given the dialog,
     * can close it.
     */
    public static void showErrorDialog(final LoginOTP context, String message, String title){
        LayoutInflater inflater;
        inflater = LayoutInflater.from(context);
        ViewGroup vg = context.findViewById(android.R.id.content);

        View dialogLayout = inflater.inflate(R.layout.my_dailog_error,vg,false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);
        builder.setCancelable(false);
        TextView MessageText = (TextView) dialogLayout.findViewById(R.id.message);
        TextView MessageTitle = (TextView) dialogLayout.findViewById(R.id.title);
        MessageText.setText(message);
        MessageTitle.setText(title);


        Button okButton = (Button) dialogLayout.findViewById(R.id.buttonOk);

        AlertDialog alertDialog = builder.create();


        okButton.setOnClickListener(new LoginErrorDialogClickListener(context, alertDialog));

        alertDialog.show();
    }

    // check login API response

    public void sendLoginOtpRequest()
    {


        // Posts "phone" and "otp" from the static fields. Whichever listener runs dismisses
        // progressDialog, so a dialog must have been shown and assigned before this is called.
        try {

            Response.Listener<String> handler = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    String result = response;



                    progressDialog.dismiss();


                    try {



                        // Checked in order with case-sensitive contains: "OTP" opens verification2
                        // and finishes this screen, "NOT" sends the user to registration, and
                        // "Error" shows a plain error dialog. A reply matching none of these only
                        // closes the spinner.
                        if (result.contains("OTP"))
                        {

                            Intent i = new Intent(LoginOTP.this, verification2.class);
                            startActivity(i);

                            finish();


                        }
                        else if (result.contains("NOT"))
                        {

                            String msg = "You are not register with us";
                            String title = "ATTENTION !";

                            showErrorDialogAndGoToRegister(msg,title);

                        }
                        else if (result.contains("Error"))
                        {
                            String msg = "There is an error please try again";
                            String title = "ATTENTION !";

                            showErrorDialog(LoginOTP.this,msg,title);
                        }


                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "reg2342 => " + e, Toast.LENGTH_SHORT).show();
                    }



                }
            };


            // Runs on network failure, timeout or a non-2xx response and shows the raw error text.
            Response.ErrorListener errors = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();

                }
            };

            StringRequest volleyrequest = new StringRequest(Request.Method.POST, "https://www.videolearning.example/learn/login.php", handler, errors) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String,String> params = new HashMap<String, String>();
                    params.put("phone",phoneNumber);
                    params.put("otp",otpCode);

                    return params;
                }

            };
            // Any exception while getting the queue or casting its cache lands in the catch below
            // and shows a toast.
            RequestQueue Rqueue = VolleySingleton.getInstance(this).getRequestQueue();

            DiskBasedCache cache = (DiskBasedCache) Rqueue.getCache();
            cache.initialize();

            Rqueue.add(volleyrequest);

        } catch (Exception ex){
            Toast.makeText(context, "err => "+ ex, Toast.LENGTH_SHORT).show();
        }



    }


    /**
     * Like showErrorDialog, except that OK also opens OTPRegister. It is used both for
     * unregistered numbers and for the offline check in onCreate.
     */
    public final void showErrorDialogAndGoToRegister(String message, String title) {

        LayoutInflater inflater;
        inflater = LayoutInflater.from(this);
        ViewGroup vg = findViewById(android.R.id.content);

        View dialogLayout = inflater.inflate(R.layout.my_dailog_error,vg,false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout);
        builder.setCancelable(false);
        TextView MessageText = (TextView) dialogLayout.findViewById(R.id.message);
        TextView MessageTitle = (TextView) dialogLayout.findViewById(R.id.title);
        MessageText.setText(message);
        MessageTitle.setText(title);


        Button okButton = (Button) dialogLayout.findViewById(R.id.buttonOk);

        AlertDialog alertDialog = builder.create();


        // Closes the dialog before starting OTPRegister and finishing this activity, so neither
        // the dialog nor this screen stays in the back stack.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
                Intent i = new Intent(LoginOTP.this, OTPRegister.class);
                startActivity(i);
                finish();
            }
        });

        alertDialog.show();
    }

    /**
     * Request code matched in onActivityResult to find the hint-picker result.
     */
    private static final int RESOLVE_HINT = 1;


    /**
     * Handles only the hint-picker request. RESULT_OK fills the number field; "no hints available"
     * shows a toast; any other result, such as a cancel, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESOLVE_HINT) {
            if (resultCode == RESULT_OK) {
                try {
                    Credential credential = data.getParcelableExtra(com.google.android.gms.auth.api.credentials.Credential.EXTRA_KEY);

                    // Drops the first three characters of the picked id. For example, an id
                    // "abc9876543210" becomes "9876543210". A null credential or an id shorter
                    // than three characters throws and ends in a toast.
                    mobileInput.setText((credential.getId()).substring(3));
                }
                catch (Exception e)
                {
                    Toast.makeText(this, "Error : "+e, Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == CredentialsApi.ACTIVITY_RESULT_NO_HINTS_AVAILABLE) {
                //handle no phone number available
                Toast.makeText(this, "No phone numbers found", Toast.LENGTH_LONG).show();
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try {
            // Asks for a translucent status bar; a failure here is reported in a toast and the
            // setup goes on.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        catch (Exception e)
        {
            Toast.makeText(this, "Error: "+e, Toast.LENGTH_SHORT).show();
        }

        setContentView(R.layout.activity_login_o_t_p);

        prefs = getSharedPreferences("mypref", MODE_PRIVATE);

         // A saved "mobile" value means login already happened, so the app goes straight to
         // MainActivity.
         if ( (prefs.getString("mobile",null)) != null){

            Intent k = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(k);

            finish();
            // Returning here keeps the rest of onCreate from wiring views or launching the hint
            // picker for an activity that is already finishing.
            return;

        }


        needHelpLink = findViewById(R.id.needhelp);
        needHelpLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginOTP.this, Support.class);
                startActivity(i);
                finish();
            }
        });



        // When offline, the dialog's OK button leads to registration; onCreate still carries on
        // below while the dialog is showing.
        if(!NetworkCheck.isConnected(context)){
            showErrorDialogAndGoToRegister("Check your internet connection","Internet Problem");
        }

        CredentialPickerConfig config = new CredentialPickerConfig.Builder()
                .setShowCancelButton(true)
                .setShowAddAccountButton(false)
                .build();

        HintRequest hintRequest = new HintRequest.Builder()
                .setHintPickerConfig(config)
                .setEmailAddressIdentifierSupported(false)
                .setPhoneNumberIdentifierSupported(true)
                .build();

        // Phone numbers only, with no email hints and no add-account button; the picker shows its
        // own cancel button.
        PendingIntent intent = Credentials.getClient(this).getHintPickerIntent(hintRequest);
        try {

            // The result is delivered later to onActivityResult, after onCreate has finished and
            // mobileInput has been assigned.
            startIntentSenderForResult(intent.getIntentSender(),RESOLVE_HINT,null, 0, 0, 0, new Bundle());
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }


        mobileInput = (EditText) findViewById(R.id.EditMobileNumber);

        registerLink = (TextView) findViewById(R.id.Register);

        registerLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginOTP.this, OTPRegister.class);
                startActivity(i);
                finish();
            }
        });

        nextButton = (Button) findViewById(R.id.nextButton);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                phoneNumber = mobileInput.getText().toString().trim();

                SecureRandom r = new SecureRandom();
                // nextInt(90000) gives 0 to 89999, so the code is always five digits: 0 maps to
                // 10000 and 89999 maps to 99999.
                generatedOtp = r.nextInt(90000) + 10000;

                otpCode = new StringBuilder().append("").append(generatedOtp).toString();

                // Requires one or more ASCII digits, so an empty field, spaces inside the number
                // or a leading "+" are rejected.
                if (!phoneNumber.matches("[0-9]+")){
                    mobileInput.requestFocus();
                    mobileInput.setError("ENTER VALID  NUMBER");
                }
                else {


                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage("Please wait..."); // Setting Message
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // Progress Dialog Style Spinner
                    progressDialog.setIndeterminate(false);
                    progressDialog.setProgress(0);
                    // Not cancelable, so the user must wait until a listener dismisses it.
                    progressDialog.setCancelable(false);
                    progressDialog.show();



                    // check whether this device is allowed for the number
                    try {
                        // Checks whether this device may log in with the number; the reply and any
                        // failure are handled by the listener objects given this activity.
                        LoginOtpRequest volleyrequest = new LoginOtpRequest(LoginOTP.this, Request.Method.POST, "https://www.videolearning.example/learn2/learn/devicecheck.php", new LoginOtpResponseListener(LoginOTP.this), new LoginOtpErrorListener(LoginOTP.this));
                        RequestQueue Rqueue = VolleySingleton.getInstance(LoginOTP.this).getRequestQueue();

                        DiskBasedCache cache = (DiskBasedCache) Rqueue.getCache();
                        cache.initialize();

                        Rqueue.add(volleyrequest);
                    }
                    catch (Exception e)
                    {
                        Toast.makeText(context, "err => "+e, Toast.LENGTH_SHORT).show();
                    }


                }

            }
        });

    }
}
