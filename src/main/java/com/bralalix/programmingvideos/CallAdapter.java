/*
 * Shows a list of call cards in a RecyclerView from three parallel string lists, where the same
 * index in titles, subtitles and sideTitles describes one card. onCreateViewHolder inflates the
 * call layout into a CallViewHolder, and onBindViewHolder casts the holder back to that type and
 * fills its three text views for the position.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CallAdapter extends RecyclerView.Adapter
{
    /**
     * Must hold at least as many entries as titles, since binding reads each list at the same
     * position and a shorter list throws IndexOutOfBoundsException.
     */
    public List<String> subtitles;
    public List<String> sideTitles;
    public LayoutInflater inflater;
    public List<String> titles;

    public CallAdapter(final Context context, final List<String> titles, final List<String> subtitles, final List<String> sideTitles) {
        this.titles = titles;
        this.subtitles = subtitles;
        this.sideTitles = sideTitles;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The row count comes from titles alone, so titles decides which positions are bound.
        return this.titles.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final CallViewHolder callViewHolder = (CallViewHolder)viewHolder;
        callViewHolder.title.setText(this.titles.get(n));
        callViewHolder.subtitle.setText(this.subtitles.get(n));
        callViewHolder.sideTitle.setText(this.sideTitles.get(n));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // With false the view is not attached at inflation; the parent only supplies layout params
        // and the RecyclerView adds the view itself.
        return new CallViewHolder(this.inflater.inflate(R.layout.call, viewGroup, false));
    }

    public class CallViewHolder extends RecyclerView.ViewHolder
    {
        public CardView cardView;
        public TextView sideTitle;
        public TextView subtitle;
        public TextView title;

        public CallViewHolder(final View view) {
            super(view);
            this.cardView = view.findViewById(R.id.card1);
            this.sideTitle = view.findViewById(R.id.sidetitle);
            this.title = view.findViewById(R.id.titlecard1);
            this.subtitle = view.findViewById(R.id.subtitletextcard1);
        }
    }
}
