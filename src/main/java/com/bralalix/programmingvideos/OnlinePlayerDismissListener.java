/*
 * Handles a click in a dialog shown over the online player; the click only dismisses the dialog
 * and leaves the player activity as it was.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class OnlinePlayerDismissListener implements View.OnClickListener {

    public final OnlinePlayerActivity activity;
    public final AlertDialog dialog;

    public OnlinePlayerDismissListener(OnlinePlayerActivity onlinePlayerActivity, AlertDialog deleteDialog) {
        this.activity = onlinePlayerActivity;
        this.dialog = deleteDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
