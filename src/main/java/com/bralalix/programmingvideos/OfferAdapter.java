/*
 * Shows offers as cards in a RecyclerView, pairing offerNames and offerValues by index.
 * onCreateViewHolder inflates a card and looks up its views once. onBindViewHolder fills those
 * views for a position and attaches a NewsLinkClickListener to the card's button.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter {

    /**
     * The row count comes from this list, so offerValues must be at least as long, or List.get
     * throws IndexOutOfBoundsException while binding.
     */
    public List<String> offerNames;
    public String headerText;

    public List<String> offerValues;
    public Context context;
    public static String currentTitle;

    public OfferAdapter(Context context, List<String> offerNames,List<String> offerValues) {
        // Both lists are kept by reference, so changes the caller makes show up once the adapter
        // is notified.
        this.offerNames = offerNames;
        this.offerValues = offerValues;

        List<String> copy = new ArrayList<String>(offerNames);

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return offerNames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder() always creates an OfferViewHolder.
        OfferViewHolder jobOfferHolder = (OfferViewHolder) holder;
        jobOfferHolder.offerNameView.setText(offerNames.get(position));
        jobOfferHolder.offerValueView.setText(offerValues.get(position));

        // A new listener replaces the previous one on every bind, including binds of recycled
        // cards.
        jobOfferHolder.moreButton.setOnClickListener(new NewsLinkClickListener(this,jobOfferHolder));
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newcard, parent, false);
        return new OfferViewHolder(view);


    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {

        public TextView offerNameView;
        public TextView offerValueView;
        public Button moreButton;

        public OfferViewHolder(View view) {
            super(view);
            offerNameView = view.findViewById(R.id.offername);
            offerValueView = view.findViewById(R.id.offer);
            moreButton = view.findViewById(R.id.more);

        }

    }
}
