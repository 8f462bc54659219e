/*
 * Handles the delete option of a bottom sheet in the online player. The sheet is dismissed first,
 * and then the player's static confirmation dialog is shown with a fixed message and title.
 */
package com.bralalix.programmingvideos;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DeleteClickListener implements View.OnClickListener {
    public final OnlinePlayerActivity activity;
    public final BottomSheetDialog dialog;

    public DeleteClickListener (OnlinePlayerActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        OnlinePlayerActivity.showDeleteDialog(activity,"Are you sure you want to delete? ", "ATTENTION");

    }
}
