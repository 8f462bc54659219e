/*
 * Volley error callback for the coming-soon requests; it keeps a reference to the ComingSoon
 * screen and takes no action on any failure.
 */
package com.bralalix.programmingvideos;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ComingSoonErrorListener implements Response.ErrorListener {

    public final ComingSoon comingSoon;

    public ComingSoonErrorListener(ComingSoon comingSoon) {
        this.comingSoon = comingSoon;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are ignored
    }
}
