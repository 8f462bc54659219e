/*
 * Volley error callback for VideoListAdapter2. It shows a short toast of the literal prefix
 * "hello" directly followed by the error message, with no separator, so a null message reads
 * "hellonull".
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorToastListener2 implements Response.ErrorListener
{
    public final VideoListAdapter2 activity;

    public ErrorToastListener2(VideoListAdapter2 activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("hello");
        sb.append(error.getMessage());
        Toast.makeText(activity.context,sb.toString(),Toast.LENGTH_SHORT).show();
    }
}
