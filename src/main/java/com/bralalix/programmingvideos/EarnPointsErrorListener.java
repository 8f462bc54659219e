/*
 * Volley error callback for the earn-points screen that shows the error message in a short toast
 * after a fixed prefix.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EarnPointsErrorListener implements Response.ErrorListener {

    public final earnpoints activity;

    public EarnPointsErrorListener(earnpoints activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Skips the toast when the earnpoints screen returns no context, because a Toast cannot be
        // made without one.
        if (activity.getContext() != null) {
            Toast.makeText(activity.getContext(), "hello" + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
