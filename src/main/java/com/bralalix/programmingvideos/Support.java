/*
 * A support form that reads a name, a mobile number, an email, a problem category from a spinner
 * and feedback text. It checks them in a fixed order, marks the first failing field and stops
 * there. When every check passes, it shows a blocking progress dialog and queues a SupportRequest
 * POST, handing this activity to the request and to both of its listeners. hideKeyboard and
 * showSuccessDialog are static helpers that take the activity explicitly.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

public class Support extends AppCompatActivity {
    /**
     * Static copies of the trimmed inputs. Every press of the button overwrites them, even a press
     * that then fails validation.
     */
    public static String name;
    public static String mobile;
    public static String email;
    public static String feedback;
    public static String problem;

    public Button registerButton;
    public ProgressDialog progressDialog;

    public AppCompatEditText nameInput;
    public AppCompatEditText mobileInput;
    public AppCompatEditText emailInput;
    public AppCompatEditText feedbackInput;

    public AppCompatSpinner problemSpinner;
    /**
     * Marker next to the spinner. Only the spinner check shows it, and each of the other field
     * failures hides it again.
     */
    public TextView yearStar;

    public Context context = this;
    /**
     * Matches any text with at least one '@' anywhere. For example, "a@b" passes and "ab" fails,
     * and even a lone "@" passes.
     */
    public String emailPattern = ".*[@].*";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        this.nameInput = findViewById(R.id.name1);
        this.mobileInput = findViewById(R.id.mobi1);
        this.emailInput = findViewById(R.id.email1);
        this.problemSpinner = findViewById(R.id.year);
        this.feedbackInput = findViewById(R.id.feed1);
        this.yearStar = findViewById(R.id.yearstar);
        // Starts hidden so the marker appears only after a failed category check.
        yearStar.setVisibility(View.INVISIBLE);
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.problem));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.problemSpinner.setAdapter(adapter);
        this.registerButton = findViewById(R.id.Register);
        this.problemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Picking a category dismisses the soft keyboard left open from the text fields.
                hideKeyboard(Support.this, view);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.registerButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All five values are read before any check runs, so each check below works on one
                // consistent snapshot.
                Support supportDemo = Support.this;
                name = supportDemo.nameInput.getText().toString().trim();
                mobile = supportDemo.mobileInput.getText().toString().trim();
                email = supportDemo.emailInput.getText().toString().trim();
                problem = supportDemo.problemSpinner.getSelectedItem().toString().trim();
                feedback = supportDemo.feedbackInput.getText().toString().trim();
                hideKeyboard(Support.this, view);
                // This tests the raw, untrimmed field length. An input of three spaces passes
                // here, but name trims to "", which fails the next check because "[a-zA-Z ]+"
                // needs at least one character.
                if (nameInput.length() == 0) {
                    nameInput.requestFocus();
                    nameInput.setError("FIELD CANNOT BE EMPTY");
                    yearStar.setVisibility(View.INVISIBLE);
                    hideKeyboard(Support.this, view);
                } else if (!name.matches("[a-zA-Z ]+")) {
                    nameInput.requestFocus();
                    nameInput.setError("ENTER ONLY ALPHABETICAL CHARACTER");
                    yearStar.setVisibility(View.INVISIBLE);
                    hideKeyboard(Support.this, view);
                } else if (mobile.length() < 10) {
                    mobileInput.requestFocus();
                    mobileInput.setError("ENTER VALID 1 NUMBER");
                    yearStar.setVisibility(View.INVISIBLE);
                    hideKeyboard(Support.this, view);
                } else if (!mobile.matches("[0-9]+")) {
                    mobileInput.requestFocus();
                    mobileInput.setError("ENTER VALID 2 NUMBER");
                    yearStar.setVisibility(View.INVISIBLE);
                    hideKeyboard(Support.this, view);
                } else if (!email.matches(emailPattern)) {
                    emailInput.requestFocus();
                    emailInput.setError("ENTER VALID EMAIL ID");
                    yearStar.setVisibility(View.INVISIBLE);
                    hideKeyboard(Support.this, view);
                }else if (problem.contains("Select")) {
                    yearStar.setVisibility(View.VISIBLE);
                } else {
                    // Reached only when every check above has passed.
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage("Please Wait...");
                    // A style of 0 is ProgressDialog.STYLE_SPINNER. The progress value set below
                    // has no visible effect in that style.
                    progressDialog.setProgressStyle(0);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setProgress(0);
                    // Back and outside taps do not close it, so it stays until some code dismisses
                    // it.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The catch covers only building and queuing the request. Network failures
                    // arrive later through SupportErrorListener, not here.
                    try {
                        SupportRequest supportRequest = new SupportRequest(Support.this, Request.Method.POST, "https://videos.example/api/help.php", new SupportResponseListener(Support.this), new SupportErrorListener(Support.this));
                        RequestQueue requestQueue = VolleySingleton.getInstance(Support.this).getRequestQueue();
                        DiskBasedCache diskBasedCache = (DiskBasedCache) requestQueue.getCache();
                        diskBasedCache.initialize();
                        requestQueue.add(supportRequest);
                    } catch (Exception e) {
                        Toast.makeText(context, "err => " + e, Toast.LENGTH_SHORT).show();
                    }
                    hideKeyboard(Support.this, view);
                }
            }
        });
    }

    /**
     * "input_method" is the value of Context.INPUT_METHOD_SERVICE. Flag 0 hides the keyboard
     * without extra conditions, using the window token of whichever view was passed in.
     */
    public static void hideKeyboard(Support activity, View view) {
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }


    /**
     * Builds a custom success dialog from the mydailog_success layout and fills in its title and
     * message text.
     */
    public static void showSuccessDialog(Support supportDemo, String message, String title) {
        final AlertDialog ad;
        ViewGroup viewGroup = supportDemo.findViewById(android.R.id.content);

        // The content root is passed only so the inflated view gets matching layout params. With
        // attachToRoot false, the view is not added to that root.
        View dialogView = LayoutInflater.from(supportDemo).inflate(R.layout.mydailog_success, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(supportDemo);
        builder.setView(dialogView);
        // Back and outside taps cannot close the dialog. This leaves buttonOk's listener, which
        // receives both the activity and the dialog, as the way out.
        builder.setCancelable(false);
        TextView messageTextView = dialogView.findViewById(R.id.message);
        TextView titleTextView = dialogView.findViewById(R.id.title);
        messageTextView.setText(message);
        titleTextView.setText(title);
        final Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        ad = builder.create();
        buttonOk.setOnClickListener(new ExitDialogClickListener(supportDemo, ad));
        ad.show();
    }

}
