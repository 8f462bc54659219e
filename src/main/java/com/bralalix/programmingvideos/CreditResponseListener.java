/*
 * Parses a JSON reply whose "result" array holds records with "phone" and "credit" fields, and
 * updates the app-wide credit values for the current user.
 */
package com.bralalix.programmingvideos;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds the entry whose phone equals holder.videos.phone and copies its credit into both
 * ProgrammingVideos.credit and MainActivity.savedToken.
 */
public class CreditResponseListener implements Response.Listener {
    public final RefreshListener holder;

    public CreditResponseListener(RefreshListener refreshListener) {
        holder = refreshListener;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        // Malformed JSON or a record missing a field ends parsing silently, and any credit
        // assigned by an earlier match stays.
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                String numx = jsonObject2.getString("phone");
                if (numx.equals(holder.videos.phone)) {
                    // The loop does not stop at a match, so when several records share the phone,
                    // the credit of the last one wins.
                    MainActivity.savedToken = ProgrammingVideos.credit = jsonObject2.getString("credit");
                }
            }
        } catch (Exception ignored) {

        }
    }
}
