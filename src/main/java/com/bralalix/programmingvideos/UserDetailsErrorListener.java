/*
 * Volley error handler for the MainActivity user-details request that does nothing on failure. The
 * activity reference is only stored.
 */
package com.bralalix.programmingvideos;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UserDetailsErrorListener implements Response.ErrorListener {

    public final MainActivity mainActivity;

    public UserDetailsErrorListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
