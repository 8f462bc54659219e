/*
 * Handles a Volley error for the Internshipfrom lookup: it closes that activity's progress dialog
 * and shows the error message in a toast through the application context.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class InternshipErrorListener implements Response.ErrorListener {
    public final Internshipfrom activity;

    public InternshipErrorListener(Internshipfrom activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
