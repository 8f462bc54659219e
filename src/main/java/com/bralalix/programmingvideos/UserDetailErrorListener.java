/*
 * Volley error handler for the earnpointact user-detail request that shows the failure's message
 * as a short toast on that screen's application context.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UserDetailErrorListener implements Response.ErrorListener {
    public final earnpointact earnPoints;

    public UserDetailErrorListener(earnpointact earnpointact) {
        this.earnPoints = earnpointact;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(earnPoints.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
