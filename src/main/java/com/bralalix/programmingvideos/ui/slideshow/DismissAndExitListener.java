/*
 * Click handler for the offline dialog. It dismisses the dialog, then moves the fragment's
 * activity task to the background, so the fragment must still be attached when the button is
 * clicked.
 */
package com.bralalix.programmingvideos.ui.slideshow;

import android.app.AlertDialog;
import android.view.View;

public class DismissAndExitListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final SlideshowFragment fragment;

    // Store the dialog in the constructor.
    public DismissAndExitListener(SlideshowFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.getActivity().moveTaskToBack(true);
    }
}
