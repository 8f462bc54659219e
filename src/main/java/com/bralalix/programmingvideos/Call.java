/*
 * Builds a support-ticket screen: a spinner of problem types and a list of the current user's
 * earlier tickets, both parsed from JSON strings held in SplashActivity, plus a text box and a
 * submit button. A valid click stores the text and spinner choice in query and problem, shows
 * progressDialog and calls submitTicket. submitTicket posts those values with
 * MainActivity.mobileNumber through the shared Volley queue. Its response listener dismisses
 * progressDialog, then picks a dialog or a toast by searching the reply for keywords. The ticket
 * list is built only in onCreateView, so a new submission does not appear in it until the view is
 * created again.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Call extends Fragment {
    public AppCompatEditText feedbackInput;
    public AppCompatSpinner qualitySpinner;
    public Button submitButton;
    public TextView statusText;
    public View rootView;
    /**
     * Written by the submit click handler and read later by getParams when Volley builds the POST
     * body.
     */
    public String problem,query;
    public String[] problems;
    public RecyclerView recyclerView;
    public Context context;
    /**
     * Replaced by a new dialog on each valid click; both Volley listeners dismiss it, so it must
     * be assigned before submitTicket is called.
     */
    public ProgressDialog progressDialog;
    /**
     * These three lists are parallel: index i in each holds the problem, query and status of the
     * same matching ticket row.
     */
    public List<String> problemList= new ArrayList<>();
    public List<String> queryList= new ArrayList<>();
    public List<String> statusList= new ArrayList<>();

    public Call() {
        // Required empty public constructor
    }

    /**
     * Fills the spinner from SplashActivity.callData and the ticket list from
     * SplashActivity.callAdapData, then wires the submit button; each JSON block fails on its own
     * without stopping the other.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_call, container, false);
        feedbackInput = rootView.findViewById(R.id.feedback);
        qualitySpinner = rootView.findViewById(R.id.quali);
        recyclerView = rootView.findViewById(R.id.datalist);
        statusText=rootView.findViewById(R.id.tr1);


        try {
            // Parse errors are swallowed and leave the spinner empty.
            JSONObject jsonObject = new JSONObject(SplashActivity.callData);
            // A missing "result" key throws here and falls through to the catch, giving an empty
            // spinner.
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            Log.e("", ""+SplashActivity.callData);
            problems = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject userDetail = jsonArray.getJSONObject(i);
                problems[i] = userDetail.getString("problem");
            }
        } catch (Exception ignore) {
            // A failure part-way through discards entries already read: if the third object lacks
            // "problem", the two parsed names are dropped and the spinner stays empty.
            problems = new String[0];
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, problems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        qualitySpinner.setAdapter(adapter);

        try {
            JSONObject  jsonObject = new JSONObject(SplashActivity.callAdapData);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            // Clearing happens only after "result" parses; if parsing fails earlier, the lists
            // keep rows left from an earlier onCreateView on this same instance.
            problemList.clear();
            queryList.clear();
            statusList.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject userDetail = jsonArray.getJSONObject(i);
                // Only rows whose "phone" matches exactly are kept; if MainActivity.mobileNumber
                // is null, equals is false for every row and the list is empty.
                if(userDetail.getString("phone").equals(MainActivity.mobileNumber)) {
                    problemList.add(userDetail.getString("problem"));
                    queryList.add(userDetail.getString("query"));
                    statusList.add(userDetail.getString("status"));

                }
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new CallAdapter(getContext(),problemList,queryList,statusList));

        } catch (Exception ignore) {
        }
        // Runs even when the block above failed, so the RecyclerView always gets an adapter,
        // holding whatever rows were collected before the failure.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CallAdapter(getContext(),problemList,queryList,statusList));

        statusText.setTextColor(Color.BLACK);

        submitButton=rootView.findViewById(R.id.sub);

        hideKeyboard(rootView);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Trimming makes input of only spaces count as empty.
                    query = feedbackInput.getText().toString().trim();
                    // With an empty spinner getSelectedItem returns null, and toString throws a
                    // NullPointerException that the catch below turns into a toast.
                    problem = qualitySpinner.getSelectedItem().toString().trim();

                    if (query.length() == 0) {
                        hideKeyboard(v);
                        feedbackInput.requestFocus();
                        feedbackInput.setError("FIELD CANNOT BE EMPTY");
                    } else if (problem.contains("Select")) {
                        hideKeyboard(v);
                        statusText.setTextColor(Color.RED);
                    } else {

                        progressDialog = new ProgressDialog(getContext());
                        progressDialog.setMessage("Please wait...");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(false);
                        progressDialog.setProgress(0);
                        // Cancelable, so the user can close the dialog while the request is still
                        // running; the listeners still call dismiss on it later.
                        progressDialog.setCancelable(true);
                        progressDialog.show();

                        statusText.setTextColor(Color.BLACK);
                        // getParams() reads the query and problem fields, so both are set above before
                        // this call.
                        submitTicket();
                        hideKeyboard(v);
                    }
                }catch (Exception ex){
                    Toast.makeText(getContext(), "" + ex, Toast.LENGTH_SHORT).show();
                }


            }
        });

        return rootView;

    }

    /**
     * Sends one POST per call; replies arrive on the main thread through the two listeners below.
     */
    public void submitTicket()
        {
            try{
                StringRequest stringRequest  = new StringRequest (Request.Method.POST, "https://www.videos-app.example/api/contactus.php",
                        new Response.Listener<String>()
                        {
                            @Override
                            public void onResponse (String response) {
                                progressDialog.dismiss();
                                try {
                                    // Keywords are tested in order, so a reply containing both
                                    // "successfully" and "Error" shows the success dialog; a reply
                                    // with none of the three words shows nothing beyond closing
                                    // the progress dialog.
                                    if(response.contains("successfully")) {
                                        showSuccessDialog(Call.this, "Your Ticket has been Raised", "Success");
                                    }else if(response.contains("Already")) {
                                         showErrorDialog(Call.this, "Your Ticket has been Already Raised", "ATTENTION");
                                    }
                                    else if(response.contains("Error")) {
                                        Toast.makeText(getContext(), "There is error Please wait for sometime", Toast.LENGTH_SHORT).show();
                                        }

                                }catch (Exception e){
                                    Toast.makeText(getContext(), "reg2342 => "+e.toString(), Toast.LENGTH_SHORT).show();

                                }

                            }
                        },
                        new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressDialog.dismiss();
                                // getContext returns null once the fragment is detached, which can
                                // happen before a slow request fails.
                                if (getContext() != null) {
                                    Toast.makeText(getContext(),"hello"+error.getMessage(),Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                ){
                    @Override
                    public Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> map = new HashMap<>();
                        map.put("phone", MainActivity.mobileNumber);
                        map.put("query", query);
                        map.put("problem", problem);
                        // The fourth field always carries the fixed value "pending".
                        map.put("pending", "pending");
                        return map;
                    }

                };
                RequestQueue requestQueue = VolleySingleton.getInstance(getContext()).getRequestQueue();
                // This empties every cached response in the shared queue, not only entries for
                // this URL.
                requestQueue.getCache().clear();
                requestQueue.add(stringRequest);
            }catch (Exception e){
                Toast.makeText(getContext(), "err => "+e.toString(), Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Any view attached to the window works, because only its window token is used.
     */
    public final void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getContext(). getSystemService(
                Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);

    }
    /**
     * Needs activity.rootView set, so it may be called only after onCreateView has run on that
     * fragment.
     */
    public static void showSuccessDialog(Call activity, String title, String message) {
        // Inflate the layout for the dialog
        ViewGroup viewGroup = activity.rootView.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity.getActivity()).inflate(R.layout.mydailog_success, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getActivity());
        builder.setView(dialogView);
        builder.setCancelable(false); // Make it non-cancelable

        // Initialize and configure the dialog
        TextView titleTextView = dialogView.findViewById(R.id.message);
        TextView messageTextView = dialogView.findViewById(R.id.title);
        // The title argument goes into the R.id.message view and the message argument into
        // R.id.title; from the call in onResponse, "Your Ticket has been Raised" lands in
        // R.id.message and "Success" in R.id.title.
        titleTextView.setText(title);
        messageTextView.setText(message);

        Button okButton = dialogView.findViewById(R.id.buttonOk);

        final AlertDialog dialog = builder.create();

        // Back presses and outside touches cannot close this dialog, so this click listener on the
        // OK button is the only way out of it.
        okButton.setOnClickListener(new DismissSuccessListener(activity, dialog));

        dialog.show();
    }
    /**
     * Follows the same steps as showSuccessDialog but uses the error layout and
     * DismissErrorListener, with the same argument-to-view mapping.
     */
    public static void showErrorDialog(Call activity, String title, String message) {
        // Inflate the layout for the dialog
        ViewGroup viewGroup = activity.rootView.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity.getActivity()).inflate(R.layout.my_dailog_error, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getActivity());
        builder.setView(dialogView);
        builder.setCancelable(false); // Make it non-cancelable

        // Initialize and configure the dialog
        TextView titleTextView = dialogView.findViewById(R.id.message);
        TextView messageTextView = dialogView.findViewById(R.id.title);
        titleTextView.setText(title);
        messageTextView.setText(message);

        Button okButton = dialogView.findViewById(R.id.buttonOk);

        final AlertDialog dialog = builder.create();

        okButton.setOnClickListener(new DismissErrorListener(activity,dialog));

        dialog.show();
    }
}
