/*
 * Volley listener for earnpointact's points request. It closes the loading dialog, then reads the
 * plain-text reply by substring. An "added" reply shows the congo layout in a dialog and posts a
 * second request, whose success and error go to UserDetailSuccessListener and
 * UserDetailErrorListener for the same activity. The other replies show a toast, and any exception
 * while handling becomes a toast with its text.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

public class EarnPointResponseListener implements  Response.Listener<String> {
    public final earnpointact activity;
    public EarnPointResponseListener(final earnpointact activity) {
        this.activity=activity;
    }
    @Override
    public void onResponse(String w) {
        // The loading dialog is closed before the body is inspected, so it goes away even when the
        // reply matches none of the cases below.
        activity.progressDialog.dismiss();
        try {
            // The checks are substring tests taken in order, so a body containing both "added" and
            // "NOT" is treated as added. A body with none of the three words shows nothing.
            if (w.contains("added")) {
                ViewGroup v2 = activity.findViewById(android.R.id.content);
                // The content view is passed only so the layout's root parameters resolve; false
                // leaves the view unattached, because the dialog takes it.
                View v = LayoutInflater.from(activity.context).inflate(R.layout.congo, v2, false);

                AlertDialog.Builder adg = new AlertDialog.Builder(activity.context);
                adg.setView(v);
                adg.setCancelable(true);
                adg.create().show();
                // Any failure while building or queuing the details request is ignored, and the
                // congratulation dialog stays up.
                try {
                    PhoneParamsRequest checkReq = new PhoneParamsRequest(activity, Request.Method.POST, "https://www.learnapp.example/api/getAllUserDetail.php",
                            new UserDetailSuccessListener(activity), new UserDetailErrorListener(activity)
                    );
                    RequestQueue queue = VolleySingleton.getInstance(activity).getRequestQueue();
                    // Drop cached responses so the user details are fetched fresh
                    queue.getCache().clear();
                    queue.add(checkReq);
                } catch (Exception e) {
                }
            } else if (w.contains("NOT")) {
                Toast.makeText(activity.getApplicationContext(), "You are not Register with us", Toast.LENGTH_SHORT).show();
            }
            else if (w.contains("Error"))
            {
                Toast.makeText(activity.getApplicationContext(), "There is error Please wait for sometime", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e)
        {
            // Shows the exception's own text after a fixed prefix.
            Toast.makeText(activity.getApplicationContext(), "reg2342 => "+e, Toast.LENGTH_SHORT).show();
        }
    }

}
