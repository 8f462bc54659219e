/*
 * Fills in the payer's contact details from a server response. It parses the JSON "result" array
 * and, from the entry whose "phone" equals pay2.mobile, copies the email and name into the
 * activity, including its email text view.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactResponseListener implements com.android.volley.Response.Listener<String>{

    public final pay2 payActivity;

    public ContactResponseListener(pay2 payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onResponse(String result) {
        String response = (String) result;
        // The dialog is dismissed before parsing, so it closes even when the JSON is malformed.
        payActivity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            JSONArray resultArray = json.getJSONArray("result");
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject arrayObject = resultArray.getJSONObject(i);
                // If several entries match, the last one wins; if none match, the fields keep
                // their earlier values.
                if (arrayObject.getString("phone").equals(payActivity.mobile)) {
                    payActivity.email = arrayObject.getString("email");
                    payActivity.emailText.setText(payActivity.email);
                    payActivity.firstName = arrayObject.getString("name");

                }
            }
        } catch (Exception exp) {
            Toast.makeText(payActivity.context, "Error " + exp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
