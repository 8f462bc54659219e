/*
 * Success handler for Programminf requests that checks the reply text for successfully, Not and
 * Error in that order. For example, a reply containing both successfully and Error matches only
 * the first branch.
 */
package com.bralalix.programmingvideos;

import com.android.volley.Response;

public class ProgramminfResponseListener implements Response.Listener<String> {
    public final Programminf programminf;

    public ProgramminfResponseListener(Programminf programminf) {
        this.programminf = programminf;
    }

    @Override
    public void onResponse(String response) {
        String encode = (String) response;
        try {
            // The reply is only inspected; none of the outcomes is acted upon
            if (encode.contains("successfully")) {
            } else if (encode.contains("Not")) {
            } else if (encode.contains("Error")) {
            }
        } catch (Exception e) {
        }
    }
}
