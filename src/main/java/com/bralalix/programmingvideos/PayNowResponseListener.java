/*
 * Fills the PayNow screen with the account details for its phone number once the server replies.
 * The "result" records are scanned, and the one whose "phone" matches supplies the email, shown in
 * emailText, and the first name.
 */
package com.bralalix.programmingvideos;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayNowResponseListener implements com.android.volley.Response.Listener<String>
{
    public final PayNow payNow;

    public PayNowResponseListener(final PayNow payNow) {
        this.payNow = payNow;
    }

    @Override
    public void onResponse(final String o) {
        final String s = (String)o;
        this.payNow.progressDialog.dismiss();
        // Failures are swallowed, so a bad reply leaves email and firstName at their earlier
        // values with no message; if several records match, the last one wins.
        try {
            final JSONArray jsonArray = new JSONObject(s).getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject key = jsonArray.getJSONObject(i);
                if (key.getString("phone").equals(this.payNow.phoneNumber)) {
                    this.payNow.email = key.getString("email");
                    this.payNow.emailText.setText(this.payNow.email);
                    this.payNow.firstName = key.getString("name");
                }
            }
        }
        catch (Exception ex) {}
    }
}
