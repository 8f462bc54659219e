/*
 * Opens the chapter screen for a tapped row: it stores the row's m4 text in the static
 * UniversityAdapter.selectedCategory, then starts UniversityChapter through the adapter's context.
 */
package com.bralalix.programmingvideos;

import android.content.Intent;
import android.view.View;

public class ChapterOpenClickListener implements View.OnClickListener {

    public final UniversityAdapter adapter;
    public final UniversityAdapter.UniversityHolder holder;

    public ChapterOpenClickListener(UniversityAdapter adapter, UniversityAdapter.UniversityHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent chapter = new Intent(adapter.context, UniversityChapter.class);

        // This is written before startActivity, so the value is already in place when the new
        // activity is launched.
        UniversityAdapter.selectedCategory = holder.m4.getText().toString();
        adapter.context.startActivity(chapter);
    }
}
