/*
 * Click handler that dismisses the AlertDialog given at construction, so a button inside that same
 * dialog can close it.
 */
package com.bralalix.programmingvideos.ui.main;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    // Store the dialog in the constructor.
    public DismissDialogListener(ShareFragment fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
