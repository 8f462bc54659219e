/*
 * Dismisses a dialog on the pay2 screen, then starts SplashActivity using pay2 as the context;
 * pay2 is not finished, so it remains beneath the splash screen on the back stack.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

public class RestartSplashClickListener implements View.OnClickListener {

    public final pay2 payment;
    public final AlertDialog dialog;

    public RestartSplashClickListener(pay2 pay2, AlertDialog failureDialog) {
        this.payment = pay2;
        this.dialog = failureDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Intent intent = new Intent(payment, SplashActivity.class);
        payment.startActivity(intent);
    }
}
