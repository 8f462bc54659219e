/*
 * Button handler that closes the given dialog, launches SplashActivity again and finishes the pay2
 * activity, so Back does not return to the payment screen.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

public class DismissAndRestartListener implements View.OnClickListener {

    public final pay2 payActivity;
    public final AlertDialog dialog;

    public DismissAndRestartListener(pay2 payActivity, AlertDialog dialog) {
        this.payActivity = payActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent gp= new Intent(payActivity, SplashActivity.class);
        payActivity.startActivity(gp);
        payActivity.finish();
    }
}
