/*
 * Volley error callback that shows a short toast of "hello" followed by the error's message, using
 * the activity's application context.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorToastListener3 implements Response.ErrorListener {
    public final earnpointact activity;
    public ErrorToastListener3(final earnpointact activity)
    {
        this.activity=activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(),"hello"+error.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
