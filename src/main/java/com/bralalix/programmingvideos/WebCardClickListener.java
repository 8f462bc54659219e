/*
 * Handles a click on a card's book image: it stores the row's trimmed offer-name text in static
 * WebCardAdapter.selectedLink and starts Webview from the adapter's context.
 */
package com.bralalix.programmingvideos;

import android.content.Intent;
import android.view.View;

public class WebCardClickListener implements View.OnClickListener {
    public final WebCardAdapter adapter;
    public final WebCardAdapter.WebCardHolder holder;

    public WebCardClickListener(WebCardAdapter adapter, WebCardAdapter.WebCardHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(adapter.context, Webview.class);
        // The value is stored before startActivity, so it is already set when the new activity is
        // created.
        WebCardAdapter.selectedLink = holder.offerNameText.getText().toString().trim();
        adapter.context.startActivity(intent1);
    }
}
