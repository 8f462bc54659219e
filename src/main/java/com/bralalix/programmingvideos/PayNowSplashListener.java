/*
 * Dismisses the dialog and opens SplashActivity but leaves PayNow on the back stack, so Back
 * returns to it; PayNowExitListener does the same and also calls finish().
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

public class PayNowSplashListener implements View.OnClickListener {
    public final com.bralalix.programmingvideos.PayNow payActivity;
    public final AlertDialog dialog;

    public PayNowSplashListener(com.bralalix.programmingvideos.PayNow payActivity, AlertDialog dialog) {
        this.payActivity = payActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View it) {
        dialog.dismiss();
        Intent intent = new Intent(payActivity, SplashActivity.class);
        payActivity.startActivity(intent);
    }
}
