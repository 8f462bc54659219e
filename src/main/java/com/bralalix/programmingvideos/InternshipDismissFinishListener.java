/*
 * Handles a button in an Internshipfrom dialog: it closes the dialog and then finishes the
 * activity, so the user leaves that screen.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class InternshipDismissFinishListener implements View.OnClickListener {
    public final Internshipfrom activity;
    public final AlertDialog dialog;

    public InternshipDismissFinishListener(Internshipfrom activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish() so it does not outlive its activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
