/*
 * RecyclerView adapter that shows one row per title, with the matching price as the row button's
 * text. Each bind gives the button a new PayNowClickListener holding the adapter and the holder.
 * That listener starts PayNow through the adapter's context and writes the chosen row into the
 * static selectedTitle and selectedPrice, which all instances share.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PointsAdapter extends RecyclerView.Adapter {
    public Context context;

    /**
     * Static so the next screen can read the choice without extras; every adapter instance shares
     * one value.
     */
    public static String selectedTitle;
    public static String selectedPrice;
    /**
     * Both lists are stored by reference, not copied, and prices must have at least as many
     * entries as titles.
     */
    public List<String> prices;
    public List<String> titles;


    /**
     * context is kept because PayNowClickListener starts activities through it.
     */
    public PointsAdapter(Context context, List<String> titles, List<String> prices) {
        this.titles = titles;
        this.prices = prices;
        List<String> titlesCopy = new ArrayList<>(titles);
        LayoutInflater inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.point, parent, false);
        return new PointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointViewHolder pointViewHolder = (PointViewHolder) holder;

        // With 3 titles and 2 prices, getItemCount reports 3 and binding position 2 throws
        // IndexOutOfBoundsException at prices.get.
        pointViewHolder.titleView.setText(titles.get(position));
        pointViewHolder.actionButton.setText(prices.get(position));

        // A fresh listener on every bind keeps it paired with this holder as holders are recycled.
        pointViewHolder.actionButton.setOnClickListener( new PayNowClickListener(this,pointViewHolder));

    }

    @Override
    public int getItemCount() {
        // The row count comes from titles alone.
        return titles.size();
    }


    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class PointViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public Button actionButton;


        public PointViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text);
            actionButton = itemView.findViewById(R.id.btntext);
        }
    }
}
