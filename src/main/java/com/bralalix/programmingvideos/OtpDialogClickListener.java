/*
 * Click handler for a dialog shown over OTPRegister: it closes the dialog, opens LoginOTP and
 * finishes OTPRegister, so back does not return to it.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

public class OtpDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final OTPRegister register;

    public OtpDialogClickListener(OTPRegister register, AlertDialog dialog) {
        this.register = register;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before finish() so the dialog's window is not left attached to a finishing
        // activity.
        dialog.dismiss();
        Intent intent = new Intent(register, LoginOTP.class);
        register.startActivity(intent);
        register.finish();
    }
}
