/*
 * Click handler for a LoginOTP error dialog that only dismisses the AlertDialog it was built with.
 * The LoginOTP reference is stored but is not used on click.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class LoginErrorDialogClickListener implements View.OnClickListener {
    public final LoginOTP loginOtp;
    public final AlertDialog dialog;

    public LoginErrorDialogClickListener(LoginOTP loginOTP, AlertDialog builder) {
        this.loginOtp = loginOTP;
        this.dialog = builder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
