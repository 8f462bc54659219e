/*
 * Shows a searchable list of chapter rows in a RecyclerView, each with a title, the shared subject
 * icon, a video text and a progress text. The titles list is the visible, filterable set.
 * originalTitles keeps the full order from construction, so videos and progresses, which stay
 * aligned with that full order, can still be looked up after filtering. The filter builds a new
 * title list from the full set, and publishResults swaps it into titles in place before redrawing.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Visible titles. This is the caller's own list, so filtering clears and refills the list the
     * caller passed in.
     */
    public List<String> titles;
    public List<String> videos;
    public List<String> progresses;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Snapshot of the titles taken at construction. It is never filtered and gives each title its
     * index into videos and progresses.
     */
    public List<String> originalTitles;
    public static String lastSearch,lastQuery,lastLabel;

    public ChapterAdapter(Context context, List<String> titles, List<Integer> images, List<String> videos,List<String> progresses) {
        this.titles = titles;
        this.videos=videos;
        this.progresses=progresses;
        this.originalTitles = new ArrayList<>(titles);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    // number of items
    @Override
    public int getItemCount() {
        return titles.size();
    }

    // binds a row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
        chapterViewHolder.titleView.setText(titles.get(position));
        chapterViewHolder.imageView.setImageResource(HomeFragment.subjectIconRes);
        // Maps the visible row back to its full-list index. With original titles [A, B, C] and a
        // filter leaving [C], position 0 finds index 2, so the row shows videos.get(2). A
        // duplicated title always resolves to its first match.
        int index = originalTitles.indexOf(titles.get(position));
        chapterViewHolder.videoView.setText(videos.get(index));
        chapterViewHolder.progView.setText(progresses.get(index));
        chapterViewHolder.itemView.setOnClickListener(new OpenVideosClickListener(this,chapterViewHolder));
    }

    // creates a row holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.chapterprogram, parent, false);
        return new ChapterViewHolder(view);
    }

    public static class ChapterViewHolder extends RecyclerView.ViewHolder {
        public TextView videoView,progView,titleView;
        public ImageView imageView;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            videoView=itemView.findViewById(R.id.video);
            progView=itemView.findViewById(R.id.prog);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<String> filteredList = new ArrayList<>();

            // An empty query restores the whole original list in its original order.
            if (constraint.toString().isEmpty()) {
                filteredList.addAll(originalTitles);
            } else {
                for (String title : originalTitles) {
                    // Case-insensitive substring match: the query "ar" keeps both "Arrays" and
                    // "Variables".
                    if (title.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredList.add(title);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Refills the same list object instead of replacing the field, so the caller holding
            // that list sees the filtered content too.
            titles.clear();
            titles.addAll((List<String>) results.values);
            // refresh the list
            notifyDataSetChanged();
        }
    };
}
