/*
 * Opens the ProgrammingVideos screen for a tapped chapter row by copying the row's three texts
 * into static ChapterAdapter fields, starting the new activity and finishing the current one.
 */
package com.bralalix.programmingvideos;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class OpenVideosClickListener implements View.OnClickListener {

    public final ChapterAdapter owner;
    public final ChapterAdapter.ChapterViewHolder holder;

    public OpenVideosClickListener(ChapterAdapter chapterAdapter, ChapterAdapter.ChapterViewHolder chapterViewHolder) {
        this.owner = chapterAdapter;
        this.holder = chapterViewHolder;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(owner.context, ProgrammingVideos.class);

        ChapterAdapter.lastSearch = holder.titleView.getText().toString();
        ChapterAdapter.lastQuery = holder.videoView.getText().toString();
        ChapterAdapter.lastLabel = holder.progView.getText().toString();

        // The fields are set before this call so the next screen already sees this row's values;
        // the context must be an Activity, because it is cast to one to finish it.
        owner.context.startActivity(intent);

        ((Activity) owner.context).finish();
    }
}
