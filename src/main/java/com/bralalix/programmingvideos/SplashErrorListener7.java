/*
 * Shows the text of a failed splash-screen Volley request in a short toast using the application
 * context; it neither retries nor changes any state.
 */
package com.bralalix.programmingvideos;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.widget.Toast;

public class SplashErrorListener7 implements Response.ErrorListener
{
    public final SplashActivity activity;

    public SplashErrorListener7(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        Toast.makeText(this.activity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
