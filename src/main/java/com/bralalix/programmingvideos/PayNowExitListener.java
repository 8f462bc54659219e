/*
 * Handles a button in a PayNow dialog: it dismisses the dialog, starts SplashActivity, then
 * finishes PayNow so Back does not return to it.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

public class PayNowExitListener implements View.OnClickListener {
    public final com.bralalix.programmingvideos.PayNow payActivity;
    public final AlertDialog dialog;

    public PayNowExitListener(com.bralalix.programmingvideos.PayNow payActivity, AlertDialog dialog) {
        this.payActivity = payActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View it) {
        dialog.dismiss();
        Intent intent = new Intent(payActivity, SplashActivity.class);
        // SplashActivity is started while PayNow is still alive, so PayNow can serve as the
        // launching context before finish() removes it.
        payActivity.startActivity(intent);
        payActivity.finish();
    }
}
