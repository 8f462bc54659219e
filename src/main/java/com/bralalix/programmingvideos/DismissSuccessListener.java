/*
 * Click handler that closes the dialog and then starts SplashActivity, using the Call instance
 * both for the intent's context and to launch it.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

public class DismissSuccessListener implements View.OnClickListener {

    public final Call call;
    public final AlertDialog dialog;

    public DismissSuccessListener(Call call, AlertDialog alertDialog) {
        this.call = call;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the new activity is launched, and the Call screen itself
        // is not finished here.
        dialog.dismiss();
        Intent intent = new Intent(call.getContext(), SplashActivity.class);
        call.startActivity(intent);
    }
}
