/*
 * Reports a failed request from the loading page by showing the error's string form in a short
 * toast on the application context.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoadingErrorListener implements Response.ErrorListener {

    public final loadingPage loadingActivity;

    public LoadingErrorListener(loadingPage loadingPage) {
        loadingActivity = loadingPage;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(loadingActivity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
