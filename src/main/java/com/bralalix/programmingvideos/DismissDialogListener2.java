/*
 * Click handler that closes the AlertDialog it was built with; the OTPverification1 activity is
 * kept next to it, but a click only touches the dialog.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

/** OnClickListener that dismisses the given dialog. */
public class DismissDialogListener2 implements View.OnClickListener {

    public final OTPverification1 otpActivity;
    public final AlertDialog dialog;

    public DismissDialogListener2(OTPverification1 activity, AlertDialog dialog) {
        this.otpActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
