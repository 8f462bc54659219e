/*
 * Shows any failed request from the Support screen as a short toast of the VolleyError's text,
 * using the application context rather than the activity.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

public
class SupportErrorListener implements com.android.volley.Response.ErrorListener {

    public final Support support;
    public SupportErrorListener(Support support) {
        this.support = support;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
      Toast.makeText(support.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
