/*
 * Volley success callback for VideoListAdapter2. It dismisses the adapter's progress dialog and
 * then reacts to keywords in the server's plain-text reply.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;

public class RegisterResponseListener2 implements Response.Listener<String> {
    public final VideoListAdapter2 activity;

    public RegisterResponseListener2(VideoListAdapter2 activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(String result)
    {
        String response = (String) result;
        activity.progressDialog.dismiss();

        try
        {
            // A reply containing "successfully" reloads the earn chapters before the regular
            // chapters. Later checks apply only when earlier ones fail, and an unmatched reply
            // does nothing.
            if (response.contains("successfully")) {
                activity.loadEarnChapters();
                activity.loadChapters();

            } else if (response.contains("Not")) {
                Toast.makeText(activity.context, "You are not Register with us", Toast.LENGTH_SHORT).show();
            }
            else if (response.contains("Error"))
            {
                Toast.makeText(activity.context,"There is error Please wait for sometime",Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            // Exceptions from the reloads or the toasts are shown as a toast instead of being
            // propagated.
            Toast.makeText(activity.context,"reg2342 => "+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
}
