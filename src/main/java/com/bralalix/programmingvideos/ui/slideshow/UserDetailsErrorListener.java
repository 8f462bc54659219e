/*
 * Volley error callback for the user-details request. It closes the fragment's progress dialog
 * and, only if the fragment still has a context, toasts the error text.
 */
package com.bralalix.programmingvideos.ui.slideshow;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UserDetailsErrorListener implements Response.ErrorListener {
    public final SlideshowFragment fragment;

    public UserDetailsErrorListener(SlideshowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressDialog.dismiss();
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), error.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
