/*
 * Opens the PayNow activity from the context held by the VideoAdapter; the intent carries no
 * extras, so PayNow gets nothing from the clicked item.
 */
package com.bralalix.programmingvideos;

import android.content.Intent;
import android.view.View;

public class OpenPayNowListener implements View.OnClickListener {
    public final VideoAdapter activity;

    public OpenPayNowListener(VideoAdapter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(activity.context, PayNow.class);
        activity.context.startActivity(intent1);
    }
}
