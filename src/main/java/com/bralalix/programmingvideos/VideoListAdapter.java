/*
 * RecyclerView adapter that shows StringPair rows, with each pair's first value as a title and its
 * second as a URL, taken from the public items list that callers fill directly.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so no rows appear until callers add entries and notify the adapter.
     */
    public List<StringPair> items = new ArrayList<>();

    public VideoListAdapter(Context context) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VideoViewHolder videoviewholder = (VideoViewHolder) holder;
        StringPair item = items.get(position);

        videoviewholder.titleView.setText(item.first);
        videoviewholder.urlView.setText(item.second);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever entries before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused for the same
        // position it was created for.
        return position;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, urlView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_video_title);
            urlView = itemView.findViewById(R.id.tv_video_url);
        }
    }
}
