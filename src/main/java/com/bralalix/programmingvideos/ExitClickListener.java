/*
 * Wires a button inside a dialog so it closes the dialog and then the Programming videos screen.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismisses the dialog and closes the Programming videos screen.
 * */
public class ExitClickListener implements View.OnClickListener {
    public final ProgrammingVideos videos;
    public final AlertDialog dialog;

    public ExitClickListener(ProgrammingVideos context, AlertDialog dialog) {
        this.videos = context;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Dismissing first avoids Android reporting a leaked window for a dialog still attached to
        // the finishing activity.
        dialog.dismiss();
        videos.finish();
    }
}
