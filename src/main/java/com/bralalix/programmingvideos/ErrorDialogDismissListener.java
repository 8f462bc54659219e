/*
 * Click handler for an OTPverification1 dialog that only dismisses the AlertDialog it was built
 * with. The verification reference is kept but is never read on click.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class ErrorDialogDismissListener implements View.OnClickListener{

    public final OTPverification1 verification;
    public final AlertDialog dialog;

    public ErrorDialogDismissListener(OTPverification1 verification, AlertDialog builder) {
        this.verification = verification;
        this.dialog = builder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
