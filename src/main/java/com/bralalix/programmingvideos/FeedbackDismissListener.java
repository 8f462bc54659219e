/*
 * Button handler that dismisses the given dialog and then finishes the Feedback activity, so the
 * dialog is closed before the activity that shows it goes away.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class FeedbackDismissListener implements View.OnClickListener {

    public final Feedback feedback;
    public final AlertDialog dialog;

    public FeedbackDismissListener(Feedback feedback, AlertDialog dialog) {
        this.feedback = feedback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        feedback.finish();
    }
}
