/*
 * Parses the JSON reply for Internshipfrom: it closes the progress dialog, then scans the "result"
 * array for entries whose phone equals the activity's mobileNumber and copies the email and name
 * from them into the form fields.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class InternshipResponseListener implements Response.Listener<String> {
    public final Internshipfrom activity;

    public InternshipResponseListener(Internshipfrom activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        try {
            JSONObject jsonResponse = new JSONObject(response);
            JSONArray jsonArray = jsonResponse.getJSONArray("result");
            // Every entry is checked, so if several share the phone the last one wins; if none
            // match, both fields keep their earlier text.
            for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i2);
                // equals() is an exact match, so any difference in formatting, such as spaces,
                // makes an entry miss.
                if (jsonObject.getString("phone").equals(activity.mobileNumber)) {
                    activity.fetchedEmail = jsonObject.getString("email");

                    activity.emailField.setText(activity.fetchedEmail);
                    activity.fetchedName = jsonObject.getString("name");
                    activity.nameField.setText(activity.fetchedName);
                }
            }
        } catch (Exception e2) {
            Toast.makeText(activity.context, "Error " + e2, Toast.LENGTH_SHORT).show();
        }
    }
}
