/*
 * Lets the user send a name and a feedback text to a web endpoint through Volley. Each submit
 * click reads and trims both inputs into public fields and shows a spinner dialog. It then builds
 * a FeedbackRequest whose submit and error listeners are given this activity, and adds it to the
 * queue from VolleySingleton. showSuccessDialog and showErrorDialog show dialogs that cannot be
 * cancelled and that can only be closed with their OK button.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

public class Feedback extends AppCompatActivity {

    public Button submitButton;
    public EditText nameInput, feedbackInput;
    public SharedPreferences preferences;
    public String name, feedbackText;
    /**
     * The field initializer runs while the activity is being built, so it holds this same
     * instance. The anonymous click listener uses it for the dialog and the toast.
     */
    public Context context = this;
    public String mobile;
    public ProgressDialog progressDialog;

    /**
     * Inflates the success layout with the content view as parent, used only for layout params
     * since it is not attached. Tapping OK closes the dialog and ends the activity.
     */
    public void showSuccessDialog(String message, String title) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.mydailog_success, viewGroup, false);
        AlertDialog.Builder builder = new  AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(false);
        TextView message_data =dialogView.findViewById(R.id.message);
        TextView title_data =dialogView.findViewById(R.id.title);
        message_data.setText(message);
        title_data.setText(title);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        // The dialog is created before the click listener because the listener captures it to
        // dismiss it.
        AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Same layout pattern as the success dialog but with the error layout. It is static, so the
     * activity is passed in, and the OK button's handling is left to FeedbackDismissListener,
     * which gets both the activity and the dialog.
     */
    public static void showErrorDialog(Feedback feedback, String message, String title) {
        ViewGroup viewGroup = feedback.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(feedback).inflate(R.layout.my_dailog_error, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(feedback);
        builder.setView(dialogView);
        builder.setCancelable(false);
        TextView message_data =dialogView.findViewById(R.id.message);
        TextView title_data =dialogView.findViewById(R.id.title);
        message_data.setText(message);
        title_data.setText(title);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(new FeedbackDismissListener(feedback, alertDialog));
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        preferences = getSharedPreferences("mypref",MODE_PRIVATE);
        // Holds null when "mypref" has no "mobile" entry.
        mobile = preferences.getString("mobile",null);



        nameInput =(EditText) findViewById(R.id.name1);
        feedbackInput =(EditText) findViewById(R.id.feedback);
        submitButton = findViewById(R.id.sub);
        final Dialog dialog = new Dialog(this);

        nameInput.setText(null);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are read at click time. Empty text is not checked here, so an empty
                // name or feedback is still sent.
                name = nameInput.getText().toString().trim();
                feedbackText = feedbackInput.getText().toString().trim();

                // A new spinner is made on every click and replaces the stored reference. It is
                // cancelable, so Back can dismiss it while the request is still running.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Updating Profile...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgress(0);
                progressDialog.setCancelable(true);
                progressDialog.show();

                String url = "https://www.learning-app.example/app/feedback.php";

                try {
                    FeedbackRequest stringRequest = new FeedbackRequest(Feedback.this, 1, url,
                            new FeedbackSubmitListener2(Feedback.this), new FeedbackErrorListener(Feedback.this));

                    RequestQueue requestQueue = VolleySingleton.getInstance(Feedback.this).getRequestQueue();

                    // If the queue's cache is not a DiskBasedCache, the cast throws. The catch
                    // then shows a toast, the request is never added, and the spinner stays up.
                    Cache cache = requestQueue.getCache();
                    DiskBasedCache diskCache = (DiskBasedCache) cache;
                    diskCache.initialize();

                    // Adding the request only queues it. The outcome arrives later through the
                    // listeners passed to FeedbackRequest.
                    requestQueue.add(stringRequest);

                } catch (Exception e) {
                    Toast.makeText(context, "err => " + e, Toast.LENGTH_SHORT).show();
                }


            }
        });
    }
}
