/*
 * Runs the checkout screen for one course: it shows the selected course with an 18% GST surcharge,
 * takes payment through PayU CheckoutPro, checks the returned payment fields and then records the
 * device. onCreate reads the saved mobile number, the selected course title and price from
 * PointsAdapter and the note JSON from SplashActivity, computes totalAmount, and sends a
 * user-detail request. payButtonClicked creates a fresh transactionId and posts a
 * course-registration request. startPayment reads totalAmount, transactionId, phoneNumber,
 * firstName and email from fields, so these must be filled first; no method in this class assigns
 * firstName or email. A verified success calls registerDevice and shows the success dialog; a
 * verified failure shows the failure dialog.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayNow extends AppCompatActivity {
    /**
     * Points at the activity itself and serves as the Context for toasts, the progress dialog and
     * getDeviceId.
     */
    public Context context = this;
    public ProgressDialog progressDialog;
    public Button payButton;
    public SharedPreferences preferences;
    public String phoneNumber,firstName,email,transactionId,gstAmount,status="pending";
    /**
     * Computed once in onCreate. The Float string form of totalAmount (for example "590.0") is
     * both the amount sent to checkout and the exact text the success response's amount must
     * equal.
     */
    public Float gstValue,totalAmount;
    public TextView mobileText,emailText,amountText,programNameText,gstText;
     public Float baseAmount;
    /**
     * Sent as the payment key, used as the prefix of the user credential, and required to match
     * the key field of a successful response.
     */
    public String merchantKey="YOUR_PAYU_MERCHANT_KEY";
    /**
     * Appended to every hash input in generateHash before SHA-512 is applied.
     */
    public String merchantSalt="YOUR_PAYU_MERCHANT_SALT";
    /**
     * Static, so it keeps the price of the most recently opened course across instances until
     * onCreate overwrites it.
     */
    public static String coursePrice;
    public ImageButton backButton;
    public TextView noteText;
    /**
     * The "#.##" pattern keeps at most two fraction digits and drops trailing zeros, so 90.0
     * formats as "90" and 17.82 as "17.82".
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Shows a modal dialog from the error layout. setCancelable(false) stops back presses and
     * outside touches from dismissing it, so the OK button's PayNowDismissListener is the only way
     * out.
     */
    public static void showErrorDialog(PayNow paynow, String message, String title) {
        ViewGroup viewGroup = paynow.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(paynow).inflate(R.layout.my_dailog_error, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(paynow);
        builder.setView(dialogView);
        builder.setCancelable(false);
        TextView messageTextView = dialogView.findViewById(R.id.message);
        TextView titleTextView = dialogView.findViewById(R.id.title);
        // Set message and title
        messageTextView.setText(message);
        titleTextView.setText(title);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(new PayNowDismissListener(paynow, alertDialog));

        alertDialog.show();
    }

    /**
     * Returns the SHA-512 digest of the input as lowercase hex, 128 characters for the 64 digest
     * bytes. The input is encoded with the platform default charset.
     */
    public static String sha512(String input) {
        StringBuilder hashString = new StringBuilder();
        try {
            MessageDigest sha512 = MessageDigest.getInstance("SHA-512");
            sha512.update(input.getBytes());
            byte[] hashBytes = sha512.digest();
            for (byte hashByte : hashBytes) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, which
                // zero-pads every byte. Byte 0x0a gives 266, then "10a", then "0a"; byte -1 gives
                // 511, then "1ff", then "ff".
                hashString.append(Integer.toString((hashByte & 0xff) + 0x100, 16).substring(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields an empty string rather than an exception, so callers receive ""
            // as the hash.
            return "";
        }

        return hashString.toString();
    }
    /**
     * Same modal construction as showErrorDialog, but with the success layout, and OK is wired to
     * PayNowExitListener.
     */
    public static void showSuccessDialog(PayNow paynow, String message, String title) {
        ViewGroup viewGroup = paynow.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(paynow).inflate(R.layout.mydailog_success, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(paynow);
        builder.setView(dialogView);
        builder.setCancelable(false);
        TextView messageTextView = dialogView.findViewById(R.id.message);
        TextView titleTextView = dialogView.findViewById(R.id.title);
        // Set message and title
        messageTextView.setText(message);
        titleTextView.setText(title);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(new PayNowExitListener(paynow, alertDialog));

        alertDialog.show();
    }
    /**
     * Identical to showErrorDialog except that OK is wired to PayNowSplashListener instead of
     * PayNowDismissListener.
     */
    public static void showPaymentFailedDialog(PayNow paynow, String message, String title) {
        ViewGroup viewGroup = paynow.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(paynow).inflate(R.layout.my_dailog_error, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(paynow);
        builder.setView(dialogView);
        builder.setCancelable(false);
        TextView messageTextView = dialogView.findViewById(R.id.message);
        TextView titleTextView = dialogView.findViewById(R.id.title);
        // Set message and title
        messageTextView.setText(message);
        titleTextView.setText(title);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(new PayNowSplashListener(paynow, alertDialog));

        alertDialog.show();
    }
    /**
     * POSTs (Volley method 1) the phone number and this device's id to the device endpoint. It is
     * called only after onPaymentSuccess has verified a captured payment.
     */
    public void registerDevice(){
        try {
            StringRequest stringRequest = new StringRequest(1, "https://www.courses.example/api/Macadress.php", new Response.Listener() {
                @Override
                public void onResponse(Object o1) {
                    String response = (String) o1;
                    try {

                        // The reply is matched on substrings only. Text containing "successfully"
                        // is silent, "Not" and "Error" each produce their own toast, and any other
                        // reply is also silent.
                        if (!response.contains("successfully")) {
                            if(response.contains("Not")) {
                                Toast.makeText(PayNow.this, "There is an Error Try again", Toast.LENGTH_SHORT).show();
                            }
                            else if (response.contains("Error")) {
                                Toast.makeText(PayNow.this, "There is an Error please wait for Sometime", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "reg2342 => " + e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(getApplicationContext(), volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    final Map<String, String> p = new HashMap<String, String>();
                    p.put("phone", phoneNumber);

                    p.put("mac", getDeviceId(context));
                    return p;
                }
            };
            RequestQueue requestQueue = VolleySingleton.getInstance(PayNow.this).getRequestQueue();
            // Initializes the shared queue's cache before each add. The same step is repeated
            // before every request in this class.
            requestQueue.getCache().initialize();
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            Toast.makeText(context, "err => " + e.getMessage(), Toast.LENGTH_SHORT).show();

        }    }
    /**
     * From Android M onward it always returns ANDROID_ID. Below M it prefers the telephony device
     * id, falls back to ANDROID_ID when that is null, and returns "no id found" with a toast if
     * the telephony call throws, for example when the phone-state permission is missing.
     */
    public String getDeviceId(Context context) {
        String deviceId;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else{
            try {
                final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (mTelephony.getDeviceId() != null) {
                    deviceId = mTelephony.getDeviceId();
                } else {
                    deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }catch (Exception e){
                deviceId= "no id found";
                Toast.makeText(context, "No Permission granted", Toast.LENGTH_SHORT).show();
            }
        }
        return deviceId;
    }
    /**
     * Builds production PayU parameters from the current fields and opens CheckoutPro. The surl
     * and furl both carry the same transactionId as the oid query value, so the server sees one
     * order id for either outcome.
     */
    public void startPayment() {
        HashMap<String, Object> additionalParams =new HashMap<>();
        additionalParams.put("udf1","udf1");
        additionalParams.put("udf2","udf2");
        additionalParams.put("udf3","udf3");
        additionalParams.put("udf4","udf4");
        additionalParams.put("udf5","udf5");
        Log.e("Additional Parameter=>",additionalParams.toString());
        PayUPaymentParams.Builder payUPaymentParamsBuilder = new PayUPaymentParams.Builder()
                .setAmount(""+totalAmount)
                .setIsProduction(true)
                .setProductInfo(PointsAdapter.selectedTitle)
                .setKey(merchantKey)
                .setPhone(phoneNumber)
                .setTransactionId(transactionId)
                .setFirstName(firstName)
                .setEmail(email)
                .setSurl("https://www.courses.example/api/success.php?oid="+transactionId)
                .setFurl("https://www.courses.example/api/success.php?oid="+transactionId)
                .setUserCredential(merchantKey+":em")
                .setAdditionalParams(additionalParams);

        // The listener's callbacks run after checkout finishes. The success and failure callbacks
        // parse the response and pick the dialog, and generateHash signs requests for the SDK.
        PayUCheckoutPro.open(
                PayNow.this,
                payUPaymentParamsBuilder.build(),
                new PayUCheckoutProListener() {
                    @Override
                    public void onPaymentSuccess(Object o) {
                        // The result object's string form must be JSON holding a payuResponse
                        // string, which is itself JSON. A parse failure or a missing key lands in
                        // the catch and shows only a toast.
                        String checkData = o.toString();
                        String calchash,reverseString;
                        Log.e("From Bank Success=> ",checkData);
                        try {
                            JSONObject main = new JSONObject(checkData);
                            String payuResponse=main.getString("payuResponse");
                            JSONObject resultMain = new JSONObject(payuResponse);
                            String resStatus=resultMain.getString("status");
                            Log.e("Response Status=>",resStatus);
                            reverseString = merchantSalt+"|"+resStatus+"||||||udf5|udf4|udf3|udf2|udf1|"+email+"|"+firstName+"|"+PointsAdapter.selectedTitle+"|"+totalAmount+"|"+transactionId+"|"+merchantKey;
                            calchash=sha512(reverseString);
                            Log.e("My Hash Reverse=>",calchash);
                            // If the returned phone differs from phoneNumber, neither dialog is
                            // shown and the screen stays as it is.
                            if(resultMain.getString("phone").equals(phoneNumber)) {
                                // Success requires all five checks: the same txnid, status
                                // "success", unmappedstatus "captured", an amount string equal to
                                // ""+totalAmount (so "590.0" passes but "590.00" fails), and the
                                // same key. Any mismatch shows the failure dialog.
                                if (resultMain.getString("txnid").equals(transactionId) && resultMain.getString("status").equals("success") && resultMain.getString("unmappedstatus").equals("captured") && resultMain.getString("amount").equals("" + totalAmount) && resultMain.getString("key").equals(merchantKey)) {
                                    Log.e("Device Id: ",""+getDeviceId(context));
                                    registerDevice();
                                    showSuccessDialog(PayNow.this, "you are registerd successfull for " + PointsAdapter.selectedTitle, "Welcome");
                                }
                                else{
                                    showPaymentFailedDialog(PayNow.this,"Unsuccessfull Payment","ATTENTION");
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "Error 123 "+e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onPaymentFailure(Object o) {
                        String checkData = o.toString();
                        try{
                            Log.e("From Bank Failure=> ",checkData);
                            JSONObject main = new JSONObject(checkData);
                            String payuResponse=main.getString("payuResponse");
                            JSONObject resultMain = new JSONObject(payuResponse);
                            if(resultMain.getString("phone").equals(phoneNumber)){
                                if(resultMain.getString("txnid").equals(transactionId) && resultMain.getString("status").equals("failure")){
                                    showPaymentFailedDialog(PayNow.this,"Unsuccessfull Payment","ATTENTION");
                                }
                            }
                        }catch (Exception e){
                            Toast.makeText(context, "Error 123 "+e.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }
                    @Override
                    public void onPaymentCancel(boolean b) {
                    }
                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        String errorMessage = errorResponse.getErrorMessage();
                    }
                    @Override
                    public void setWebViewProperties(WebView webView, Object o) {}

                    // Signs the hash string requested by the checkout with the merchant salt
                    @Override
                    public void generateHash(HashMap<String, String> map, PayUHashGenerationListener payUHashGenerationListener) {
                        String hashName = map.get("hashName");
                        String hashData = map.get("hashString");
                        // When either value is empty the listener is never called back, so no hash
                        // is delivered for that request. Otherwise the result maps hashName to
                        // sha512(hashString + merchantSalt).
                        if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
                            String hashStringBeforeSalt = hashData + merchantSalt;
                            String hash = sha512(hashStringBeforeSalt);
                            HashMap<String, String> dataMap = new HashMap<>();
                            dataMap.put(hashName, hash);
                            payUHashGenerationListener.onHashGenerated(dataMap);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_now);
        // When offline, every field set in the else branch, including totalAmount and the views,
        // stays null for the life of this instance.
        if (!NetworkCheck.isConnected(context)) {
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(PayNow.this).inflate(R.layout.my_dailog_error, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(PayNow.this);
            builder.setView(dialogView);
            builder.setCancelable(false);
                TextView messageTextView = dialogView.findViewById(R.id.message);
                TextView titleTextView = dialogView.findViewById(R.id.title);
                // Set message and title
                messageTextView.setText("Check your internet connection");
                titleTextView.setText("Internet Problem");
                Button buttonOk = dialogView.findViewById(R.id.buttonOk);
                AlertDialog alertDialog = builder.create();
                buttonOk.setOnClickListener(new PayNowFinishListener(PayNow.this,alertDialog));

                alertDialog.show();
        }else{
            preferences=getSharedPreferences("mypref",MODE_PRIVATE);
            // Returns null when no "mobile" entry has been saved, and that null then flows into
            // mobileText, the request parameters and the payment checks.
            phoneNumber=preferences.getString("mobile",null);
            payButton=findViewById(R.id.pay);
            mobileText=findViewById(R.id.mobi1);
            emailText=findViewById(R.id.email1);
            programNameText=findViewById(R.id.programname);
            amountText = findViewById(R.id.amount);
            gstText = findViewById(R.id.gst);
            noteText=findViewById(R.id.note);
            backButton=findViewById(R.id.BackButton);
            programNameText.setText(PointsAdapter.selectedTitle);
            mobileText.setText(phoneNumber);
            try {
                JSONObject main;
                main= new JSONObject(SplashActivity.noteData);
                JSONArray result =main.getJSONArray("result");
                // Each pass overwrites the note text, so only the last entry's title is shown. An
                // empty array leaves the layout's default note untouched.
                for(int i=0;i<result.length();i++){
                    JSONObject myresult = result.getJSONObject(i);
                    String titGet = myresult.getString("title");
                    noteText.setText("Note :\n"+titGet);
                }
            } catch (Exception e) {
                Toast.makeText(context, "Error "+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            coursePrice=PointsAdapter.selectedPrice;
            amountText.setText("Price :  ₹ "+coursePrice);
            // Cancelable here, unlike the one in payButtonClicked. Nothing in this method
            // dismisses it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(true);
            progressDialog.show();
            try {
                // Any exception while building or queuing this request is swallowed, and the
                // screen continues with the price calculation.
                PhoneParamsRequest2 stringRequest = new PhoneParamsRequest2(this, 1, "https://www.courses.example/api/getAllUserDetail.php", new PayNowResponseListener(this), new PayNowErrorListener(this));
                RequestQueue requestQueue = VolleySingleton.getInstance(PayNow.this).getRequestQueue();
                requestQueue.getCache().initialize();
                requestQueue.add(stringRequest);
            } catch (Exception e) {
                // A failed user detail request is ignored here
            }
            // selectedPrice must be numeric text. Float.valueOf throws on null or a non-number,
            // and this line is outside any try.
            baseAmount=Float.valueOf(coursePrice);
            // Dividing by 100 and then multiplying by 18 gives 18%. A price of "500" gives 90.0,
            // shown as "GST 18% :  ₹ 90", with totalAmount 590.0.
            gstValue=(baseAmount/100)*18;
            gstAmount=decimalFormat.format(gstValue);
            gstText.setText("GST 18% :  ₹ "+gstAmount);
            totalAmount=baseAmount+gstValue;
            // Shows the unformatted Float sum, so the button reads "Buy @ ₹ 590.0", while the GST
            // line uses the two-decimal format.
            payButton.setText("Buy @ ₹ "+(baseAmount+gstValue));

        }

    }

    /**
     * Starts a purchase attempt by making a new transactionId and posting the course registration,
     * with a non-cancelable progress dialog shown.
     */
    public void payButtonClicked(View view) {
        // The current epoch milliseconds serve as the transaction id, so each click gets a new id.
        // startPayment and both payment callbacks compare against this value.
        transactionId =String.valueOf(System.currentTimeMillis());
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            RegisterCourseRequest stringRequest = new RegisterCourseRequest(this, 1, "https://www.courses.example/api/regitsercourse.php", new PayNowResponseListener2(this), new RegisterCourseErrorListener(this));
            RequestQueue requestQueue = VolleySingleton.getInstance(PayNow.this).getRequestQueue();
            requestQueue.getCache().initialize();
            requestQueue.add(stringRequest);
        } catch (Exception e) {
        Toast.makeText(PayNow.this, "err => " + e.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }
}
