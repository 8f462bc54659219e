/*
 * Click handler that dismisses the dialog and then calls finishAffinity on the OTPRegister. This
 * closes that activity and the activities below it in the current task that share its affinity.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class InternetProblemDialogListener implements View.OnClickListener {
    public final OTPRegister register;
    public final AlertDialog dialog;

    public InternetProblemDialogListener(OTPRegister otpRegister, AlertDialog alertDialog) {
        this.register = otpRegister;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        register.finishAffinity();
    }
}
