/*
 * Closes the given AlertDialog when the view it is set on is clicked, with no other effect on the
 * verification2 activity it holds.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener
{
    public final verification2 activity;
    public final AlertDialog dialog;

    public DismissDialogListener(final verification2 activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
