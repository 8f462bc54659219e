/*
 * Course checkout screen. onCreate checks connectivity, fills in the subject, stored mobile, note
 * and price from data cached on SplashActivity, computes an 18% GST total and queues a user-detail
 * request. payButtonClicked creates a transaction id and queues a registration request.
 * startPayment opens PayUCheckoutPro with the total, merchant key, phone, transaction id, name and
 * email, and signs hashes with sha512 over the SDK's string plus salt. A success reply is accepted
 * only when its phone, txnid, status, unmappedstatus, amount and key match this activity's fields.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class pay2 extends AppCompatActivity {
    /**
     * Static, so it outlives this activity: if no entry in videoCount matches the subject, it
     * still holds the price found on an earlier visit.
     */
    public static String coursePrice;

    public TextView mobileText, amountText, programNameText, emailText, gstText, noteText;
    /**
     * totalAmount is sent as the checkout amount and later compared, as a string, with the amount
     * in the success reply.
     */
    public Float priceValue, gstAmount, totalAmount;
    /**
     * At most two decimals and no trailing zeros, so 18.0 formats as "18".
     */
    public static DecimalFormat priceFormat = new DecimalFormat("#.##");
    public String gstFormatted;
    public ImageButton backButton;
    public Button payButton;
    public Context context = this;
    public ProgressDialog progressDialog;

    public SharedPreferences preferences;
    public String mobile;
    /**
     * merchantKey goes into the payment params and must equal "key" in the success reply; salt is
     * appended to every hash string before sha512.
     */
    public String transactionId, paymentStatus = "pending", merchantKey = "YOUR_MERCHANT_KEY", salt = "YOUR_MERCHANT_SALT";
    /**
     * Read by startPayment for the payment params and for the reverse hash string.
     */
    public String email,firstName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay2);

        // Offline, only the error dialog is shown and all later setup is skipped, so the views,
        // prices and progressDialog stay unset.
        if (!NetworkCheck.isConnected(context)){
            ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
            View convertView = LayoutInflater.from(pay2.this).inflate(R.layout.my_dailog_error, root, false);
            AlertDialog.Builder alert = new AlertDialog.Builder(pay2.this);
            alert.setView(convertView);
            // Not cancelable, so back and outside taps do not close it; only the OK button's
            // listener acts.
            alert.setCancelable(false);
            TextView message = (TextView) convertView.findViewById(R.id.message);
            TextView title = (TextView) convertView.findViewById(R.id.title);

            message.setText("Check your internet connection");
            title.setText("Internet Problem");
            Button ok = (Button) convertView.findViewById(R.id.buttonOk);

            final AlertDialog dialog = alert.create();
            ok.setOnClickListener(new DialogDismissListener(pay2.this, dialog));
            dialog.show();
        }
        else {

        preferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Null when no mobile was saved. This value is shown on screen, sent as the payer phone
        // and matched against the phone in both payment callbacks.
        mobile = preferences.getString("mobile", null);
        payButton = findViewById(R.id.pay);
        mobileText = findViewById(R.id.mobi1);
        emailText = findViewById(R.id.email1);
        programNameText = findViewById(R.id.programname);
        amountText = findViewById(R.id.amount);
        gstText = findViewById(R.id.gst);
        noteText = findViewById(R.id.note);
        backButton = findViewById(R.id.BackButton);

        programNameText.setText(HomeFragment.subjectName);
        mobileText.setText(mobile);

        try {
            JSONObject obj = new JSONObject(SplashActivity.noteData);
            JSONArray noteArray = obj.getJSONArray("result");
            // Each entry overwrites the note, so with two entries the second title is shown; an
            // empty array leaves the layout's own text.
            for (int i=0;i<noteArray.length();i++){
                JSONObject jsonObject1 = noteArray.getJSONObject(i);
                noteText.setText("Note :\n" + jsonObject1.getString("title"));
            }
        } catch (Exception e) {
            Toast.makeText(context, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            JSONObject obj = new JSONObject(SplashActivity.videoCount);
            JSONArray videoArray = obj.getJSONArray("result");
            for (int i=0;i<videoArray.length();i++){
                JSONObject jsonObject1 = videoArray.getJSONObject(i);
                // Exact, case-sensitive match on subname; with several matches the last one's
                // buybottom wins.
                if (jsonObject1.getString("subname").equals(HomeFragment.subjectName)) {
                    coursePrice = jsonObject1.getString("buybottom");
                    amountText.setText("Price :  " + "\u20B9" + " "+coursePrice);
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgress(0);
        // Cancelable here, unlike the dialog in payButtonClicked, so the user can back out while
        // details load.
        progressDialog.setCancelable(true);
        progressDialog.show();

        try {
            PayPhoneRequest payPhoneRequest = new PayPhoneRequest(pay2.this, Request.Method.POST, "https://www.videoacademy.example/learn2/learn/getAllUserDetail.php", new ContactResponseListener(pay2.this), new PayErrorListener(pay2.this));
            RequestQueue requestQueue = VolleySingleton.getInstance(pay2.this).getRequestQueue();
            // The cast requires the shared queue to use a DiskBasedCache, and a ClassCastException
            // or any other failure lands in the catch as a toast. initialize() loads the cache
            // from disk before the request is added.
            com.android.volley.toolbox.DiskBasedCache cache = (com.android.volley.toolbox.DiskBasedCache) requestQueue.getCache();
            cache.initialize();
            requestQueue.add(payPhoneRequest);
        } catch (Exception e) {
            Toast.makeText(context, "err => " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Runs straight after queuing, without waiting for the reply, and uses the price found
        // above. For example, coursePrice "100" gives 100 / 100 * 18 = 18.0 GST, the text "GST 18%
        // : ₹ 18" and a total of 118.0.
        priceValue = Float.valueOf(coursePrice);
        gstAmount = (priceValue / 100) * 18;
        gstFormatted = priceFormat.format(gstAmount);
        gstText.setText("GST 18% :  " + "\u20B9" + " "+gstFormatted);
        totalAmount = priceValue + gstAmount;
        // The sum is concatenated as a raw float, not through priceFormat, so the button reads
        // "Buy @ ₹ 118.0".
        payButton.setText("Buy @ " + "\u20B9" + " " + (priceValue + gstAmount));
    }
    }


    /**
     * Takes a View so it can serve as a click handler; each click builds a new transaction id and
     * a new non-cancelable progress dialog.
     */
    public void payButtonClicked(View view) {
        // Millisecond time serves as the id; the same value goes into surl and furl and is checked
        // against txnid in both callbacks.
        transactionId = String.valueOf(System.currentTimeMillis());
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            PaymentParamsRequest paymentParamsRequest = new PaymentParamsRequest(pay2.this, Request.Method.POST, "https://www.videoacademy.example/learn2/learn/workshopreg.php", new PayResponseListener(pay2.this), new PayErrorListener2(pay2.this));
            RequestQueue requestQueue = VolleySingleton.getInstance(pay2.this).getRequestQueue();
            com.android.volley.toolbox.DiskBasedCache cache = (com.android.volley.toolbox.DiskBasedCache) requestQueue.getCache();
            cache.initialize();
            requestQueue.add(paymentParamsRequest);
        } catch (Exception e) {
            Toast.makeText(context, "err => " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads transactionId, totalAmount, mobile, firstName and email from fields, so these must
     * already hold this purchase's values.
     */
    public void startPayment() {
        HashMap additionalParams = new HashMap();

        // Each udf value equals its own name, and the reverse hash below lists them from udf5 down
        // to udf1.
        additionalParams.put("udf1", "udf1");
        additionalParams.put("udf2", "udf2");
        additionalParams.put("udf3", "udf3");
        additionalParams.put("udf4", "udf4");
        additionalParams.put("udf5", "udf5");

        Log.e("Additional Parameter=>", additionalParams.toString());

        PayUPaymentParams.Builder payUPaymentParamsBuilder = new PayUPaymentParams.Builder();

        // The amount string is totalAmount + "", for example "118.0", and the success check
        // compares the reply's amount with this same string.
        payUPaymentParamsBuilder.setAmount(totalAmount + "")
                .setIsProduction(true)
                .setProductInfo(HomeFragment.subjectName)
                .setKey(merchantKey)
                .setPhone(mobile)
                .setTransactionId(transactionId)
                .setFirstName(firstName)
                .setEmail(email)
                .setSurl("https://www.videoacademy.example/learn/success1.php?oid=" + transactionId)
                .setFurl("https://www.videoacademy.example/learn/success1.php?oid=" + transactionId)
                .setUserCredential(merchantKey + ":em")
                .setAdditionalParams(additionalParams);

        // These callbacks run when the checkout finishes or needs a hash, and they read this
        // activity's fields as they are at that moment.
        PayUCheckoutPro.open(pay2.this, payUPaymentParamsBuilder.build(), new PayUCheckoutProListener() {
            @Override
            public void onPaymentSuccess(Object response) {
                String responseString = response.toString();
                Log.e("From Bank Success=> ", responseString);

                String payUResponse;
                String hash;
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    payUResponse = jsonObject.getString("payuResponse");
                    jsonObject = new JSONObject(payUResponse);
                    String transactionStatus = jsonObject.getString("status");
                    Log.e("Response Status=>", transactionStatus);
                    // Fields are joined with "|" in the order salt, status, five empty slots, udf5
                    // to udf1, email, firstName, product, amount, txnid and key; the resulting
                    // digest is only logged.
                    hash = salt + "|" + transactionStatus + "||||||udf5|udf4|udf3|udf2|udf1|" + email + "|" + firstName + "|" + HomeFragment.subjectName + "|" + totalAmount + "|" + transactionId + "|" + merchantKey;
                    String myHashReverse = sha512(hash);
                    Log.e("My Hash Reverse=>",myHashReverse);

                    // When the phone differs, neither dialog is shown.
                    if (jsonObject.getString("phone").equals(mobile)) {

                        // All five conditions must hold for the success dialog. Any single
                        // mismatch, such as an amount of "118" against "118.0", shows the failure
                        // dialog.
                        if (jsonObject.getString("txnid").equals(transactionId) && jsonObject.getString("status").equals("success") && jsonObject.getString("unmappedstatus").equals("captured") && jsonObject.getString("amount").equals(totalAmount + "") && jsonObject.getString("key").equals(merchantKey)) {

                            showSuccessDialog(pay2.this, "you are registerd successfull for " + HomeFragment.subjectName, "Welcome");

                        } else

                            showFailureDialog(pay2.this, "Unsuccessfull Payment", "ATTENTION");

                    }


                } catch (Exception e) {
                    // Missing keys or bad JSON end here as a toast, and no dialog is shown.
                    Toast.makeText(context, "Error 123 " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPaymentFailure(Object response) {
                String responseString = response.toString();

                Log.e("From Bank Failure=> ", responseString);

                String payUResponse;
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    payUResponse = jsonObject.getString("payuResponse");
                    JSONObject jsonObject1 = new JSONObject(payUResponse);
                    if (jsonObject1.getString("phone").equals(mobile)) {
                        if (jsonObject1.getString("txnid").equals(transactionId) && jsonObject1.getString("status").equals("failure")){
                            showFailureDialog(pay2.this,"Unsuccessfull Payment", "ATTENTION");
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Error 123 " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPaymentCancel(boolean isTxnInitiated) {
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                String errorMessage = errorResponse.getErrorMessage();
            }

            @Override
            public void setWebViewProperties(@Nullable WebView webView, @Nullable Object o) {
            }

            @Override
            public void generateHash(HashMap<String, String> valueMap, PayUHashGenerationListener hashGenerationListener) {

                String hashName = valueMap.get("hashName");
                String hashString = valueMap.get("hashString");

                // If either value is empty the listener is never called, so no hash is returned
                // for that request.
                if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashString)) {

                    String hash = sha512(hashString + salt);

                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put(hashName, hash);
                    hashGenerationListener.onHashGenerated(dataMap);
                }
            }

        });
    }

    /**
     * Returns the hex SHA-512 of the input's bytes in the platform default charset: the 64 digest
     * bytes become 128 lowercase hex digits.
     */
    public static String sha512(String input) {
        try {
            StringBuilder hexString = new StringBuilder();

            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            messageDigest.update(input.getBytes());
            byte[] mdbytes = messageDigest.digest();

            for (byte hashByte : mdbytes) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 while
                // keeping the zero pad: byte 0x0a gives 266, then "10a", then "0a".
                hexString.append(Integer.toString((hashByte & 0xff) + 0x100, 16).substring(1));
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields an empty string instead of an exception.
            return "";
        }
    }

    /**
     * The three dialog helpers build the same non-cancelable dialog; this one uses the success
     * layout and puts a DismissAndRestartListener on OK.
     */
    public static void showSuccessDialog(final pay2 activity, String msg, String title) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // Inflated against the content root with attachToRoot false, so layout parameters resolve
        // without adding the view there.
        View convertView = LayoutInflater.from(activity).inflate(R.layout.mydailog_success, root, false);
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(convertView);
        alert.setCancelable(false);
        TextView message = (TextView) convertView.findViewById(R.id.message);
        TextView titletext = (TextView) convertView.findViewById(R.id.title);
        message.setText(msg);
        titletext.setText(title);
        Button ok = (Button) convertView.findViewById(R.id.buttonOk);
        final AlertDialog dialog = alert.create();

        ok.setOnClickListener(new DismissAndRestartListener(activity, dialog));


        dialog.show();
    }

    /**
     * Uses the error layout, with a RestartSplashClickListener on OK.
     */
    public static void showFailureDialog(final pay2 activity, String msg, String title) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        View convertView = LayoutInflater.from(activity).inflate(R.layout.my_dailog_error, root, false);
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(convertView);
        alert.setCancelable(false);
        TextView message = (TextView) convertView.findViewById(R.id.message);
        TextView titletext = (TextView) convertView.findViewById(R.id.title);
        message.setText(msg);
        titletext.setText(title);
        Button ok = (Button) convertView.findViewById(R.id.buttonOk);
        final AlertDialog dialog = alert.create();

        ok.setOnClickListener(new RestartSplashClickListener(activity, dialog));


        dialog.show();
    }

    /**
     * Uses the same error layout as showFailureDialog, but OK gets a PaymentDialogDismissListener.
     */
    public static void showErrorDialog(final pay2 activity, String msg, String title) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        View convertView = LayoutInflater.from(activity).inflate(R.layout.my_dailog_error, root, false);
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(convertView);
        alert.setCancelable(false);
        TextView message = (TextView) convertView.findViewById(R.id.message);
        TextView titletext = (TextView) convertView.findViewById(R.id.title);
        message.setText(msg);
        titletext.setText(title);
        Button ok = (Button) convertView.findViewById(R.id.buttonOk);
        final AlertDialog dialog = alert.create();

        ok.setOnClickListener(new PaymentDialogDismissListener(activity, dialog));


        dialog.show();
    }

}
