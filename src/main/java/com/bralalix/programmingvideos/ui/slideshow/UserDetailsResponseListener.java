/*
 * Volley success callback for the user-details request. It closes the progress dialog, parses the
 * reply as a JSON object holding a result array, and fills the fragment's email and name from the
 * entry whose phone matches MainActivity.mobileNumber.
 */
package com.bralalix.programmingvideos.ui.slideshow;

import android.widget.Toast;

import com.android.volley.Response;
import com.bralalix.programmingvideos.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserDetailsResponseListener implements Response.Listener<String> {
    public final SlideshowFragment fragment;

    public UserDetailsResponseListener(SlideshowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String result) {
        String response = (String) result;
        fragment.progressDialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.getJSONArray("result");

            // Each matching entry overwrites the fields, so with duplicate phones the last match
            // wins. With no match, or an empty array, the fields keep their current text.
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                String string = o.getString("phone");
                if (string.equals(MainActivity.mobileNumber)){
                    fragment.userEmail=o.getString("email");
                    fragment.emailEditText.setText(fragment.userEmail);
                    fragment.userName=o.getString("name");
                    fragment.nameEditText.setText(fragment.userName);
                }
            }
        } catch (Exception e) {
            Toast.makeText(fragment.getContext(), "Error " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
