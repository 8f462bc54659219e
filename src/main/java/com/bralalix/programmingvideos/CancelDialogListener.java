/*
 * Dialog button handler that only cancels the dialog it was clicked in; the response listener
 * passed to the constructor is not kept.
 */
package com.bralalix.programmingvideos;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(EarnPointsResponseListener responseListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
