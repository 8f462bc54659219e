/*
 * Handles a click in a dialog on the pay2 screen by only dismissing the dialog; the pay2 screen
 * itself stays open and unchanged.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class PaymentDialogDismissListener implements View.OnClickListener {

    public final pay2 payment;
    public final AlertDialog dialog;

    public PaymentDialogDismissListener(pay2 pay2, AlertDialog failureDialog) {
        this.payment = pay2;
        this.dialog = failureDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
