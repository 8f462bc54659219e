/*
 * Volley error handler for Programminf requests that does nothing on failure: no message, no retry
 * and no state change. The Programminf reference is only stored.
 */
package com.bralalix.programmingvideos;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProgramminfErrorListener implements Response.ErrorListener {
    public final Programminf programminf;

    public ProgramminfErrorListener(Programminf programminf) {
        this.programminf = programminf;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
