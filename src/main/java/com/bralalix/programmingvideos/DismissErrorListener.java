/*
 * Click handler that only dismisses the given AlertDialog. The Call argument is accepted but not
 * stored, so a click does nothing else.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class DismissErrorListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissErrorListener(Call call, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
