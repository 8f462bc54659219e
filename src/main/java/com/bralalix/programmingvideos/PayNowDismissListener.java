/*
 * Handles a button in a PayNow alert dialog by only dismissing the dialog, leaving PayNow open;
 * the stored activity reference is never read in onClick.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class PayNowDismissListener implements View.OnClickListener {
    public final com.bralalix.programmingvideos.PayNow payActivity;
    public final AlertDialog dialog;

    public PayNowDismissListener(com.bralalix.programmingvideos.PayNow payActivity, AlertDialog dialog) {
        this.payActivity = payActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View it) {
        dialog.dismiss();
    }
}
