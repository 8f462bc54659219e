/*
 * Reports a failed Volley request as a short toast in the adapter's context, with the error
 * message after the fixed prefix "123".
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorToastListener implements Response.ErrorListener {

    public final VideoListAdapter2 activity;

    public ErrorToastListener(VideoListAdapter2 videoListAdapter2) {
        this.activity = videoListAdapter2;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null message is still concatenated, so the toast then reads "123null".
        Toast.makeText(activity.context, "123" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
