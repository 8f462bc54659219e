/*
 * Opens the Feedback screen when a video row's feedback control is tapped. It reads the row's
 * title text, then starts the Feedback activity through the adapter's context.
 */
package com.bralalix.programmingvideos;

import android.content.Intent;
import android.view.View;

public class FeedbackOpenClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoViewHolder holder;

    public FeedbackOpenClickListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Feedback.class);
        String videoTitle = holder.title.getText().toString();

        adapter.context.startActivity(intent);
    }
}
