/*
 * Handles a button in an Internshipfrom dialog by only dismissing that dialog, leaving the
 * activity open; onClick never reads the stored activity reference.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class InternshipDismissListener implements View.OnClickListener {
    public final Internshipfrom activity;
    public final AlertDialog dialog;

    public InternshipDismissListener(Internshipfrom activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
