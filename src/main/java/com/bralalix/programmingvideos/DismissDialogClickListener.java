/*
 * Closes the given dialog when the view it is attached to is clicked; the dialog and the activity
 * are both fixed at construction.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final verification2 activity;

    public DismissDialogClickListener(verification2 activity, AlertDialog dialog)
    {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
