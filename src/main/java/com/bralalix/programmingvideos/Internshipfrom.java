/*
 * Runs an internship registration form. On start it shows a spinner dialog, posts a user-details
 * request, pre-fills the mobile field from the stored "mobile" preference and fills three spinners
 * from string arrays. The Next button checks the text fields and spinner choices, copies them into
 * the value fields, shows a new progress dialog and calls submitRegistration. submitRegistration
 * posts those values and turns the reply text into a success or error dialog. The progressDialog
 * field is shared state: the handlers always dismiss whichever dialog was assigned to it last.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.android.volley.toolbox.DiskBasedCache;

import java.util.HashMap;
import java.util.Map;

public class Internshipfrom extends AppCompatActivity {
    public AppCompatEditText nameField;
    public AppCompatEditText emailField;
    public AppCompatEditText mobileField;
    public Button nextButton;
    /**
     * Filled by the Next button just before submitRegistration runs; getParams reads these when
     * the request body is built.
     */
    public String nameValue;
    public String emailValue ;
    public String  courseValue;
    /**
     * Set from the "mobile" preference in onCreate and posted as "phone"; the Next button never
     * reads the mobile field back into it.
     */
    public String   mobileNumber;
    public String shiftValue;
    public String assetValue;
    public String fetchedName;
    public String fetchedEmail;

    public AppCompatSpinner courseSpinner ;
    public AppCompatSpinner shiftSpinner ;
    public AppCompatSpinner assetSpinner ;

    /**
     * Opened on the private "mypref" file, the same file LoginOTP checks for the "mobile" key.
     */
    public SharedPreferences prefs;

    public ImageButton backButton;
    /**
     * Replaced on every valid submit, so the response and error listeners dismiss the most
     * recently shown dialog.
     */
    public ProgressDialog progressDialog;

    /**
     * Labels beside the three spinners; validation turns the first spinner still on its
     * placeholder red and the other two gray.
     */
    public TextView courseErrorText;
    public TextView shiftErrorText;
    public TextView assetErrorText;

    /**
     * Assigned while the instance is being constructed, so it is this activity; used as the
     * context for toasts and progress dialogs.
     */
    public Context context = this;



    /**
     * Takes the activity, not a plain Context, because it needs findViewById for the content root.
     * Cancelable is false, so Back and outside taps are ignored and only the OK button's listener
     * can close the dialog. The root is passed to inflate only for layout parameters; attachToRoot
     * is false, so the view ends up inside the dialog and not in the activity.
     */
    public static void showSuccessDialog(final Internshipfrom context,String message,String title){
        LayoutInflater inflater;
        inflater = LayoutInflater.from(context);
        ViewGroup vg = context.findViewById(android.R.id.content);

        View dialogLayout = inflater.inflate(R.layout.mydailog_success,vg,false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);
        builder.setCancelable(false);
        TextView MessageText = (TextView) dialogLayout.findViewById(R.id.message);
        TextView MessageTitle = (TextView) dialogLayout.findViewById(R.id.title);
        MessageText.setText(message);
        MessageTitle.setText(title);


        Button okButton = (Button) dialogLayout.findViewById(R.id.buttonOk);

        AlertDialog alertDialog = builder.create();


        // The listener is given the dialog instance, so it can only be attached after create() has
        // returned it.
        okButton.setOnClickListener(new InternshipDismissFinishListener(context, alertDialog));

        alertDialog.show();
    }

    /**
     * Same construction as showSuccessDialog, but it uses the error layout and an OK listener that
     * receives the dialog so it can dismiss it.
     */
    public static void showErrorDialog(final Internshipfrom context,String message,String title){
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







        okButton.setOnClickListener(new InternshipDismissListener(context, alertDialog));

        alertDialog.show();
    }



    /**
     * Builds a form POST from the value fields and adds it to the shared Volley queue. Both the
     * response and error paths dismiss progressDialog first, so the spinner closes on any outcome.
     */
    public void submitRegistration()
    {



        //Do Volley Url fetch
        try {

            Response.Listener<String> handler = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    String result = response;

                    // Dismissed before the text is matched, so a reply that contains none of the
                    // three words closes the spinner and shows nothing else.
                    progressDialog.dismiss();

                    try {

                        // The matches are case-sensitive substring tests checked in order; a reply
                        // containing both "successfully" and "Error" counts as a success.
                        if (result.contains("successfully"))
                        {
                            showSuccessDialog(Internshipfrom.this, "You are Registered Successful", "Success Message");
                        }
                        else if (result.contains("Already"))
                        {
                            showErrorDialog(Internshipfrom.this, "You are Already Register If other person want to register he have to register from another device", "ATTENTION");
                        }
                        else if (result.contains("Error"))
                        {
                            showErrorDialog(Internshipfrom.this, "There is error Please wait for sometime", "Error !");
                        }

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "reg2342 => " + e, Toast.LENGTH_SHORT).show();
                    }

                }
            };

            // Covers network failures, timeouts and non-2xx HTTP codes; the raw error text is
            // shown in a toast.
            Response.ErrorListener errors = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();

                }
            };

            StringRequest volleyrequest = new StringRequest(Request.Method.POST, "https://www.videolearning.example/learn2/learn/internshipreg.php", handler, errors) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String,String> params = new HashMap<String, String>();
                    params.put("name",nameValue);
                    params.put("phone",mobileNumber);
                    params.put("email",emailValue);
                    params.put("prog",courseValue);
                    params.put("shift",shiftValue);
                    params.put("assest",assetValue);

                    return params;
                }

            };
            // The cast assumes the queue's cache is a DiskBasedCache; any exception here,
            // including a failed cast, reaches the outer catch and only shows a toast.
            RequestQueue Rqueue = VolleySingleton.getInstance(this).getRequestQueue();

            DiskBasedCache cache = (DiskBasedCache) Rqueue.getCache();
            cache.initialize();

            Rqueue.add(volleyrequest);

        } catch (Exception ex){
            Toast.makeText(context, "err => "+ ex, Toast.LENGTH_SHORT).show();
        }




    }


    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_internshipfrom);

        // User Id fetch
      prefs = getSharedPreferences("mypref", MODE_PRIVATE);

        // Null when no "mobile" key has been saved; the same value is later posted as "phone".
        mobileNumber = prefs.getString("mobile",null);

        backButton = findViewById(R.id.BackButton);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Internshipfrom.this.finish();

            }
        });

        mobileField = findViewById(R.id.mobi1);
        nameField = findViewById(R.id.name1);
        emailField = findViewById(R.id.email1);
        nextButton = findViewById(R.id.next2);

        // Pre-fills the visible field from the stored number; the user can edit it, but
        // submitRegistration still posts mobileNumber.
        mobileField.setText(mobileNumber);

        courseSpinner = findViewById(R.id.handson1);
        shiftSpinner = findViewById(R.id.shift1);
        assetSpinner = findViewById(R.id.assest1);

        courseErrorText = findViewById(R.id.all);
        shiftErrorText = findViewById(R.id.all1);
        assetErrorText = findViewById(R.id.all12);



        // The course choices come from a string array resource; validation expects its placeholder
        // entry to contain "Select".
        final String [] mylist = getResources().getStringArray(R.array.Courses);

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1,mylist );

        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        courseSpinner.setAdapter(arrayAdapter);

        final String [] mylist2 = getResources().getStringArray(R.array.yesno);

        ArrayAdapter arrayAdapter2 = new ArrayAdapter(this, android.R.layout.simple_list_item_1,mylist2 );

        arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        // Shift and asset share one adapter, so both spinners always offer the same choices.
        shiftSpinner.setAdapter(arrayAdapter2);
        assetSpinner.setAdapter(arrayAdapter2);

        // Shown before the user-details request is queued; it is cancelable, so the user can close
        // it without waiting for the reply.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait..."); // Setting Message
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // Progress Dialog Style Spinner
        progressDialog.setIndeterminate(false);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(true);
        progressDialog.show(); // Display Progress Dialog

        //user details fetch
        try {
            // The reply and any failure are handled by the listener objects, each given this
            // activity.
            InternshipParamsRequest volleyrequest = new InternshipParamsRequest(this,Request.Method.POST, "https://www.videolearning.example/learn2/learn/getAllUserDetail.php", new InternshipResponseListener(this), new InternshipErrorListener(this));
            RequestQueue Rqueue = VolleySingleton.getInstance(this).getRequestQueue();

            DiskBasedCache cache = (DiskBasedCache) Rqueue.getCache();
            cache.initialize();

            Rqueue.add(volleyrequest);
        }
        catch (Exception e)
        {
            Toast.makeText(context, "err => "+e, Toast.LENGTH_SHORT).show();
        }



        Dialog d = new Dialog(this);



        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try
                {

                    // All five values are read before any check runs; an exception such as a null
                    // spinner selection falls to the catch below and shows a toast.
                    nameValue =  nameField.getText().toString().trim();
                    emailValue = emailField.getText().toString().trim();


                    courseValue  = courseSpinner.getSelectedItem().toString().trim();
                    shiftValue = shiftSpinner.getSelectedItem().toString().trim();
                    assetValue = assetSpinner.getSelectedItem().toString().trim();

                    // The checks run in order and stop at the first failure. Example: with the
                    // name filled and both course and shift on "Select…", only the course label
                    // turns red.
                    if (nameField.length()==0)
                    {
                        nameField.requestFocus();
                        nameField.setError("FIELD CANNOT BE EMPTY");
                    }

                    else if (emailField.length() == 0)
                    {
                        emailField.requestFocus();
                        emailField.setError("FIELD CANNOT BE EMPTY");

                    }



                    else if (courseValue.contains("Select")){
                        courseErrorText.setTextColor(Color.RED);
                        assetErrorText.setTextColor(Color.GRAY);
                        shiftErrorText.setTextColor(Color.GRAY);
                    }
                    else if (shiftValue.contains("Select")){
                        courseErrorText.setTextColor(Color.GRAY);
                        assetErrorText.setTextColor(Color.GRAY);
                        shiftErrorText.setTextColor(Color.RED);
                    }
                    else if (assetValue.contains("Select")){
                        courseErrorText.setTextColor(Color.GRAY);
                        assetErrorText.setTextColor(Color.RED);
                        shiftErrorText.setTextColor(Color.GRAY);
                    }

                    else
                    {
                        courseErrorText.setTextColor(Color.GRAY);
                        assetErrorText.setTextColor(Color.GRAY);
                        shiftErrorText.setTextColor(Color.GRAY);

                        // A new dialog replaces the field, so the handlers in submitRegistration
                        // dismiss this one and not the one shown at start-up.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Please Wait..."); // Setting Message
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // Progress Dialog Style Spinner
                        progressDialog.setIndeterminate(false);
                        progressDialog.setProgress(0);
                        progressDialog.setCancelable(true);
                        progressDialog.show(); // Display Progress Dialog



                        submitRegistration();

                    }


                }
                catch (Exception e)
                {
                   Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
                }

            }

        });

    }
}
