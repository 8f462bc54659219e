/*
 * Volley success callback for showing interest in a coming-soon course; it matches keywords in the
 * server's text reply and answers with a success dialog or a toast.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;

public class InterestResponseListener implements Response.Listener<String> {

    public final ComingSoon comingSoon;

    public InterestResponseListener(ComingSoon activity) {
        this.comingSoon = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Checks run in this order and the first match wins, so a reply containing both
            // "successfully" and "Not" counts as success. A reply matching none of the keywords
            // shows nothing.
            if (response.contains("successfully")) {
                ComingSoon.showSuccessDialog(comingSoon, "", "SUCCESS");
            } else if (response.contains("Not")) {
                Toast.makeText(comingSoon, "There is an Error Try again", Toast.LENGTH_SHORT).show();
            } else if (response.contains("Already")) {
                Toast.makeText(comingSoon, "You already showed interest", Toast.LENGTH_SHORT).show();
            } else if (response.contains("Error")) {
                Toast.makeText(comingSoon, "There is an Error please wait for Sometime", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
