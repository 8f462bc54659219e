/*
 * Click handler that dismisses the AlertDialog given to its constructor. The ComingSoon reference
 * is stored but is not read when clicked.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissListener2 implements View.OnClickListener {
    public final ComingSoon soon;
    public final AlertDialog dialog1;

    public DialogDismissListener2(ComingSoon soon, AlertDialog builder) {
        this.soon = soon;
        this.dialog1 = builder;
    }

    @Override
    public void onClick(View v) {
        dialog1.dismiss();
    }
}
