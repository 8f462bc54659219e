/*
 * Parses a JSON reply shaped as an object with a result array. For each entry whose phone equals
 * MainActivity.mobileNumber, it copies credit into the earnpointact instance and into the static
 * MainActivity.savedToken.
 */
package com.bralalix.programmingvideos;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserDetailSuccessListener implements Response.Listener<String> {
    public final earnpointact earnPointAct;

    public UserDetailSuccessListener(earnpointact earnpointact) {
        this.earnPointAct = earnpointact;
    }

    @Override
    public void onResponse(String response) {
        String encode = (String) response;
        try {
            // A reply that is not such JSON, or an entry without phone or credit, throws and stops
            // the loop, leaving any values already copied in place.
            JSONObject result = new JSONObject(encode);
            JSONArray jsonArray = result.getJSONArray("result");
            // Every entry is scanned, so if two entries match, the later credit wins. If none
            // match, both fields keep their earlier values.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject userDetail = jsonArray.getJSONObject(i);
                if (userDetail.getString("phone").equals(MainActivity.mobileNumber)) {
                    earnPointAct.credit = userDetail.getString("credit");
                    MainActivity.savedToken = earnPointAct.credit;
                }
            }
        } catch (Exception e) {
        }
    }
}
