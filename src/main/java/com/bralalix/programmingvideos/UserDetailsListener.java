/*
 * Parses a JSON reply with a result array and copies details from the entry whose phone equals
 * MainActivity.mobileNumber into MainActivity statics. The email goes to savedEmail, myrefercode
 * to savedName, and credit to savedToken.
 */
package com.bralalix.programmingvideos;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserDetailsListener implements Response.Listener<String> {
    public final MainActivity mainActivity;

    public UserDetailsListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onResponse(String response) {
        String encode = (String) response;
        try {
            JSONObject result = new JSONObject(encode);
            JSONArray jsonArray = result.getJSONArray("result");
            // For example, with entries for phones A and B and mobileNumber B, only the second
            // entry is copied. If several entries match, the last one wins.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject userDetail = jsonArray.getJSONObject(i);
                if (userDetail.getString("phone").equals(MainActivity.mobileNumber)) {
                    // The fields are set one at a time, so if email is present but myrefercode is
                    // missing, savedEmail is updated and the throw leaves the rest unchanged.
                    MainActivity.savedEmail = userDetail.getString("email");
                    MainActivity.savedName = userDetail.getString("myrefercode");
                    MainActivity.savedToken = userDetail.getString("credit");
                }
            }
        } catch (Exception e) {
        }
    }
}
