/*
 * Click handler that closes the given dialog and then finishes the pay2 activity, so one button
 * both hides the dialog and leaves the screen.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final pay2 payment;
    public final AlertDialog dialog;

    public DialogDismissListener(pay2 payment, AlertDialog dialog) {
        this.payment = payment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        payment.finish();
    }
}
