/*
 * Closes the dialog and finishes PayNow without starting anything, so the user goes back to
 * whichever activity launched PayNow.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class PayNowFinishListener implements View.OnClickListener {
    public final com.bralalix.programmingvideos.PayNow payActivity;
    public final AlertDialog dialog;

    public PayNowFinishListener(com.bralalix.programmingvideos.PayNow payActivity, AlertDialog dialog) {
        this.payActivity = payActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View it) {
        // Dismissing before finish() keeps the dialog from outliving its window.
        dialog.dismiss();
        payActivity.finish();
    }
}
