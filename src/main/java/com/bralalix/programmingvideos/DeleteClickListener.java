package com.bralalix.programmingvideos;

import android.view.View;

import com.google.android.material.bottomsheet.c;

public class DeleteClickListener implements View.OnClickListener {
    public final OnlinePlayerActivity activity;
    public final c dialog;

    public DeleteClickListener (OnlinePlayerActivity activity, c dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        OnlinePlayerActivity.showDeleteDialog(activity,"Are you sure you want to delete? ", "ATTENTION");

    }
}
