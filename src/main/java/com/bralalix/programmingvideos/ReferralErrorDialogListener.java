/*
 * Click handler for an OTPRegister referral error dialog that only dismisses the AlertDialog it
 * was built with. The register reference is stored but is not used on click.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class ReferralErrorDialogListener implements View.OnClickListener {

    public final OTPRegister register;
    public final AlertDialog dialog;

    public ReferralErrorDialogListener(OTPRegister otpRegister, AlertDialog builder) {
        this.register = otpRegister;
        this.dialog = builder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
