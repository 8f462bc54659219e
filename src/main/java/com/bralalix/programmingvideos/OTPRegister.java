/*
 * Collects a new user's name, phone, email, qualification, year, country and referral code, checks
 * them locally, and posts them with a freshly generated five-digit code to a remote registration
 * endpoint. onCreate wires the views, offers a phone-number hint picker whose result comes back
 * through onActivityResult, and installs the register click handler. That handler fills the static
 * register fields, shows a progress dialog and calls registerUser, whose Volley callbacks dismiss
 * that dialog and choose between moving to OTPverification1 and showing a dialog. A phone number
 * already stored in the "mypref" preferences skips this screen entirely.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.hbb20.CountryCodePicker;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class OTPRegister extends AppCompatActivity  {

    public TextView needHelpText;
    public Context context = this;
    /**
     * Static, so every instance shares them; the click handler writes them all before registerUser
     * runs, and getParams reads them only when Volley builds the request body.
     */
    public static String registerName,registerPhone,registerEmail,registerQualification,registerCountryCode,registerYear,registerOtp,registerReferral;
    public static String congratsMessage;

    /**
     * Always within 10000..99999 once the register button has been pressed; its string form goes
     * into registerOtp.
     */
    public int generatedOtp;

    public static AppCompatEditText nameField,mobileField,emailField,referralField;
    public TextView loginText,qualificationStar,yearStar;
    public Button registerButton;
    public SharedPreferences preferences;

    public AppCompatSpinner qualificationSpinner,yearSpinner;
    public CountryCodePicker countryCodePicker;


    public ProgressDialog progressDialog;

    /**
     * Used with String.matches, which must match the whole input, so this accepts any text
     * containing at least one '@', e.g. "a@b" passes and "ab.com" fails.
     */
    public String emailPattern =  ".*[@].*";

    /**
     * Reset to 0 right after reaching 1, so each back press finishes the whole task rather than
     * needing a second press.
     */
    public int backPressCount = 0;

    @Override
    public void onBackPressed() {

        backPressCount++;

        if (backPressCount == 1) {
            // finishAffinity closes this activity and every activity below it in the same task.
            finishAffinity();
            backPressCount = 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{

            Window w = getWindow();
            // Any failure here only raises a toast; layout inflation below still runs.
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }catch (Exception e ){
            Toast.makeText(OTPRegister.this,"Error: "+e,Toast.LENGTH_SHORT).show();
        }
        setContentView(R.layout.activity_o_t_p_register);

        preferences = getSharedPreferences("mypref",MODE_PRIVATE);

       // A stored "mobile" value marks an already registered user; null means none is stored yet.
       String registeredPhone= preferences.getString("mobile",null);

       if (registeredPhone !=null){

           Intent intent = new Intent(getApplicationContext(),MainActivity.class);
           startActivity(intent);
           finish();
           // The return is required: without it the rest of onCreate would wire views and launch
           // the hint picker for an activity that is already finishing.
           return;
       }
        needHelpText = (TextView) findViewById(R.id.needhelp);
        needHelpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OTPRegister.this,Support.class);
                startActivity(intent);
                finish();
            }
        });

        // show an error dialog when there is no internet connection
        if (!NetworkCheck.isConnected(context)) {
            ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);

            View customDialog = LayoutInflater.from(this).inflate(R.layout.my_dailog_error, viewGroup, false);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setView(customDialog);
            builder.setCancelable(false);
            final TextView messageBox= (TextView) customDialog.findViewById(R.id.message);
            final TextView title= (TextView) customDialog.findViewById(R.id.title) ;
            messageBox.setText("Check your internet connection");
            title.setText("Internet Problem");
            Button buttonOk = (Button) customDialog.findViewById(R.id.buttonOk);

            final AlertDialog alertDialog = builder.create();
            buttonOk.setOnClickListener(new InternetProblemDialogListener(this,alertDialog));

            alertDialog.show();
        }



        Dialog dialog = new Dialog(this);
        //==================================================Object of all Components==================//
        registerButton = (Button) findViewById(R.id.Register);
        loginText = (TextView) findViewById(R.id.login);

        nameField = (AppCompatEditText) findViewById(R.id.name1);
        mobileField = (AppCompatEditText) findViewById(R.id.mobi1);
        emailField = (AppCompatEditText) findViewById(R.id.email1);

        qualificationSpinner = (AppCompatSpinner) findViewById(R.id.quali);

        qualificationStar = (TextView) findViewById(R.id.qualistar);
        yearStar = (TextView) findViewById(R.id.yearstar);
        yearSpinner = (AppCompatSpinner) findViewById(R.id.year);
        referralField = (AppCompatEditText) findViewById(R.id.credit);

        // Both stars start hidden and are shown only by the qualification and year checks in the
        // register handler.
        qualificationStar.setVisibility(View.INVISIBLE);
        yearStar.setVisibility(View.INVISIBLE);
        //======================SPINNERS===========================//



        qualificationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a spinner item closes any soft keyboard left open by the text fields
                // above.
                hideKeyboard(OTPRegister.this,view);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard(OTPRegister.this,view);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        ArrayAdapter<String> arrayAdapterQualification = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, getResources().getStringArray(
                R.array.qualification));

        // The closed spinner uses simple_list_item_1 while the open list uses the dropdown item
        // layout.
        arrayAdapterQualification.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        qualificationSpinner.setAdapter(arrayAdapterQualification);

        //=============Spinner2========================//
        ArrayAdapter<String> arrayAdapterYear = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, getResources().getStringArray(
                R.array.year));

        arrayAdapterYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(arrayAdapterYear);

        //=================COUNTRY CODE============================//

        countryCodePicker = (CountryCodePicker) findViewById(R.id.countryCode);
        //=================FETCH CONTACT==================//

        CredentialPickerConfig credentialPickerConfig = new CredentialPickerConfig.Builder()
                .setShowAddAccountButton(false)
                .build();

        // Asks only for phone-number hints, and the picker shows no add-account button.
        HintRequest hintRequest =  new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .setHintPickerConfig(credentialPickerConfig)
                .build();



        // client for the phone number hint picker
        CredentialsClient credentialsClient = Credentials.getClient(OTPRegister.this);


        PendingIntent pendingIntent = credentialsClient.getHintPickerIntent(hintRequest);

        Bundle bundle = new Bundle();

        try {
            // Request code 1 is the value onActivityResult checks to recognise the picker's
            // answer; a SendIntentException is only printed and the field stays empty.
            startIntentSenderForResult(pendingIntent.getIntentSender(), 1, null, 0, 0, 0, bundle);

        }catch (IntentSender.SendIntentException e){
            e.printStackTrace();

        }


        String htmlColorStringAlready = formatColoredText("Already Register ?","#000");
        String htmlColorStringRegister = formatColoredText("Login","#48BFFF");

        // Html.fromHtml turns the two font tags into spans, so "Already Register ?" renders black
        // and "Login" light blue.
        loginText.setText(Html.fromHtml(htmlColorStringAlready + " "+htmlColorStringRegister));

        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(OTPRegister.this, LoginOTP.class);
                startActivity(intent);
                finish();
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    hideKeyboard(OTPRegister.this,v);
                    // Values are captured and trimmed before validation so that getParams later
                    // sends exactly what was checked.
                    registerName = nameField.getText().toString().trim();
                    registerPhone = mobileField.getText().toString().trim();
                    registerEmail = emailField.getText().toString().trim();
                    registerQualification = qualificationSpinner.getSelectedItem().toString().trim();
                    registerYear = yearSpinner.getSelectedItem().toString().trim();
                    registerCountryCode = countryCodePicker.getSelectedCountryName().trim();
                    registerReferral = referralField.getText().toString().trim();

                    // generate otp
                    SecureRandom otpRandom = new SecureRandom();
                    // nextInt(90000) yields 0..89999; adding 10000 gives 10000..99999, e.g. 0
                    // becomes 10000 and 89999 becomes 99999, always five digits.
                    generatedOtp = otpRandom.nextInt(90000) + 10000 ;

                    registerOtp = ""+generatedOtp; // convert the int into sting



                    // Checks run in order and only the first failure is reported; text-field
                    // failures also hide both spinner stars.
                    if (nameField.length() == 0) {
                        nameField.requestFocus();
                        nameField.setError("FIELD CANNOT BE EMPTY");
                        qualificationStar.setVisibility(View.INVISIBLE);
                        yearStar.setVisibility(View.INVISIBLE);
                    } else if (nameField.length() < 6) {
                        nameField.requestFocus();
                        nameField.setError("Enter Full Name");
                        qualificationStar.setVisibility(View.INVISIBLE);
                        yearStar.setVisibility(View.INVISIBLE);

                    } else if (!registerName.matches("[a-zA-Z ]+")) {
                        nameField.requestFocus();
                        nameField.setError("ENTER ONLY ALPHABETICAL CHARACTER");
                        qualificationStar.setVisibility(View.INVISIBLE);
                        yearStar.setVisibility(View.INVISIBLE);
                    } else if (!registerPhone.matches("[0-9]+")) {
                        mobileField.requestFocus();
                        mobileField.setError("ENTER VALID 2 NUMBER");
                        qualificationStar.setVisibility(View.INVISIBLE);
                        yearStar.setVisibility(View.INVISIBLE);

                    } else if (emailField.length() < 8) {
                        emailField.requestFocus();
                        emailField.setError("ENTER VALID EMAIL ID");
                        qualificationStar.setVisibility(View.INVISIBLE);
                        yearStar.setVisibility(View.INVISIBLE);
                    } else if (!registerEmail.matches(emailPattern)) {

                        emailField.requestFocus();
                        emailField.setError("ENTER VALID EMAIL ID");
                        qualificationStar.setVisibility(View.INVISIBLE);
                        yearStar.setVisibility(View.INVISIBLE);

                    }
                    else if (registerQualification.contains("Select")) {
                        qualificationStar.setVisibility(View.VISIBLE);
                    }
                    else if (registerYear.contains("Select")) {
                        // The qualification star is hidden here because reaching this branch means
                        // qualification was valid.
                        qualificationStar.setVisibility(View.INVISIBLE);
                        yearStar.setVisibility(View.VISIBLE);
                    }
                    else {

                        // Created before registerUser because both Volley callbacks dismiss it;
                        // non-cancelable so the user waits for the server.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Please Wait...");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(false);
                        progressDialog.setProgress(0);
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        registerUser();

                    }
                }catch (Exception e){
                    Toast.makeText(OTPRegister.this,"Error =>  "+e,Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches require request code 1, the hint picker launched in onCreate; other
        // cancellations do nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            try{
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);

                // Drops the first three characters of the chosen credential's id before filling
                // the mobile field; an id shorter than three characters throws and only raises a
                // toast.
                mobileField.setText(credential.getId().substring(3));


            }catch (Exception e){
                Toast.makeText(OTPRegister.this,"Error : "+e,Toast.LENGTH_SHORT).show();
            }

        }else if (requestCode == 1 && resultCode == CredentialsApi.ACTIVITY_RESULT_NO_HINTS_AVAILABLE){

            Toast.makeText(OTPRegister.this, "No phone numbers found", Toast.LENGTH_LONG).show();
        }

    }

    //============HIDE KEYBOARD===========//
    public static void hideKeyboard(OTPRegister activity, View view) {
        // Hides the keyboard for the window holding the given view, so any view currently attached
        // works.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    /**
     * Builds a non-cancelable dialog from the shared my_dailog_error layout with the given title
     * and message; OK is handled by OtpDialogClickListener.
     */
    public static void showAlreadyRegisteredDialog(OTPRegister activity,final String message, String head ){

        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);

        //then we will inflate the custom alert dialog xml that we created
        View customDialog = LayoutInflater.from(activity).inflate(R.layout.my_dailog_error, viewGroup, false);


        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        //setting the view of the builder to our custom view that we already inflated
        builder.setView(customDialog);
        builder.setCancelable(false);
        //finally creating the alert dialog and displaying it
        final TextView messageBox= (TextView) customDialog.findViewById(R.id.message);
        final TextView title= (TextView) customDialog.findViewById(R.id.title) ;
        messageBox.setText(message);
        title.setText(head);
        Button buttonOk = (Button) customDialog.findViewById(R.id.buttonOk);



        final AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(new OtpDialogClickListener(activity,alertDialog));

        alertDialog.show();

    }

    /**
     * Same layout and behaviour as showAlreadyRegisteredDialog except that OK is handled by
     * ReferralErrorDialogListener; registerUser also uses it for the generic server error.
     */
    public static void showReferralErrorDialog(OTPRegister activity,final String message, String head ){

        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);

        //then we will inflate the custom alert dialog xml that we created
        View customDialog = LayoutInflater.from(activity).inflate(R.layout.my_dailog_error, viewGroup, false);



        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        //setting the view of the builder to our custom view that we already inflated
        builder.setView(customDialog);
        builder.setCancelable(false);
        //finally creating the alert dialog and displaying it
        final TextView messageBox= (TextView) customDialog.findViewById(R.id.message);
        final TextView title= (TextView) customDialog.findViewById(R.id.title) ;
        messageBox.setText(message);
        title.setText(head);
        Button buttonOk = (Button) customDialog.findViewById(R.id.buttonOk);



        final AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(new ReferralErrorDialogListener(activity,alertDialog));

        alertDialog.show();

    }

    /**
     * Assumes progressDialog was created and shown by the register handler and that the static
     * register fields are set; both callbacks run on the main thread.
     */
    public void registerUser(){

        try {

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.app-backend.example/app/userRegister.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // Dismissed first so every server answer, matched or not, releases the waiting
                    // dialog.
                    progressDialog.dismiss();

                    try {
                        Log.e(" response ", "" + response);

                        // Substring checks run in this order, so a response containing both "OTP"
                        // and "Already" still moves on to verification; a response matching none
                        // just leaves the form as it was.
                        if (response.contains("OTP")) {
                            Intent intent = new Intent(OTPRegister.this, OTPverification1.class);
                            startActivity(intent);
                            // This screen finishes so back navigation from verification does not
                            // return to the filled form.
                            finish();



                        } else if (response.contains("Already")){
                            showAlreadyRegisteredDialog(OTPRegister.this,"You are Already Register","ATTENTION");

                        }
                        else if (response.contains("referral")){
                            showReferralErrorDialog(OTPRegister.this,"Your Referral code is wrong","ATTENTION");

                        }
                        else if (response.contains("Error")){
                            showReferralErrorDialog(OTPRegister.this,"There is error Please wait for sometime","Error !");

                        }
                    } catch (Exception e) {
                        Toast.makeText(OTPRegister.this.getApplicationContext(), "reg2342 => " + e, Toast.LENGTH_SHORT).show();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network or HTTP failures dismiss the progress dialog and show the Volley
                    // error as a toast; the form keeps its values for another try.
                    progressDialog.dismiss();
                    Toast.makeText(OTPRegister.this.getApplicationContext(), "" + error, Toast.LENGTH_SHORT).show();

                }
            })
            {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();

                    params.put("name", registerName);
                    params.put("phone", registerPhone);
                    params.put("email", registerEmail);
                    params.put("qualification", registerQualification);
                    params.put("countryCode", registerCountryCode);

                    params.put("otp", registerOtp);
                    params.put("year", registerYear);
                    params.put("refer", registerReferral);

                    return params;
                }
            };

            // Shares one request queue held by VolleySingleton instead of creating a queue per
            // registration.
            RequestQueue requestQueue = VolleySingleton.getInstance(OTPRegister.this).getRequestQueue();
            // Initialises the queue's cache before the request is added.
            requestQueue.getCache().initialize();
            requestQueue.add(stringRequest);
        }catch (Exception e){
            // Only failures while building or queueing the request land here; the progress dialog
            // is not dismissed on this path.
            Toast.makeText(context,"err => "+e,Toast.LENGTH_SHORT).show();

        }


    }

    public final String formatColoredText(String data, String hexValue){


        // Wraps text in a font tag for Html.fromHtml, e.g. ("Login", "#48BFFF") gives "<font
        // color=#48BFFF>Login</font>"; the colour is not quoted or checked.
        return "<font color="+hexValue+">"+data+"</font>";
    }

}
