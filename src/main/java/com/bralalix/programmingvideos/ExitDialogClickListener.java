/*
 * On a click in the Support screen's dialog, dismisses the dialog and then calls finishAffinity,
 * which finishes Support and the activities beneath it in the task that share its affinity.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class ExitDialogClickListener implements View.OnClickListener {

    public final Support support;
    public final AlertDialog dialog;

    public ExitDialogClickListener(Support support, AlertDialog supportDialog) {
        this.support = support;
        this.dialog = supportDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        support.finishAffinity();
    }
}
