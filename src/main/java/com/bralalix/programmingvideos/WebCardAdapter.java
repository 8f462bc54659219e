/*
 * Shows offer cards: each row takes the entries at its position from offerNames, offers, offers2
 * and prices, plus a "Join Meeting" button and a book image. offerNames sets the row count, so the
 * other three lists must be at least as long. Button and image clicks go to
 * JoinMeetingClickListener and WebCardClickListener, each given this adapter and the row's holder.
 * WebCardClickListener copies the row's offer-name text into static selectedLink before it opens
 * Webview.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

   public class WebCardAdapter extends RecyclerView.Adapter {
       /**
        * Static, so it outlives any adapter and is shared by every instance; WebCardClickListener
        * writes the trimmed offer name of the last clicked image here.
        */
       public static String selectedLink;
       public List<String> offerNames;
       public List<String> offers;
       public String selectedTitle;
       public List<String>prices;
       public List<String>offers2;
       public Context context;

       public WebCardAdapter(Context context, List<String> offerList,List<String>offersHeading,List<String>offersAdditional,List<String> offersPrices) {
           this.offerNames = offerList;
           this.offers=offersHeading;
           this.offers2=offersAdditional;
           this.prices=offersPrices;
           this.context=context;


       }

       @Override
       public int getItemCount() {
           // For example, with 3 offer names but 2 prices, binding position 2 throws
           // IndexOutOfBoundsException.
           return offerNames.size();
       }

       @Override
       public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           // Inflates with the parent's context rather than the stored one, so the row takes the
           // parent's theme.
           View view = LayoutInflater.from(parent.getContext())
                   .inflate(R.layout.webcard, parent, false);
           return new WebCardHolder(view);
       }

       @Override
       public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
           WebCardHolder holder = (WebCardHolder) holder1;
           holder.offerNameText.setText(offerNames.get(position));
           holder.offerText.setText(offers.get(position));
           holder.offer2Text.setText(offers2.get(position));
           holder.priceText.setText(prices.get(position));
           // The label is set in code on every bind, overriding any text given in the webcard
           // layout.
           holder.joinButton.setText("Join Meeting");
          // Fresh listeners on each bind replace those left over from the row the holder showed
          // before it was recycled.
          holder.joinButton.setOnClickListener(new JoinMeetingClickListener(this,holder));
          holder.bookImage.setOnClickListener(new WebCardClickListener(this,holder));



       }

       public class WebCardHolder extends RecyclerView.ViewHolder {
           public TextView offerNameText;
           public TextView offerText;
           public TextView offer2Text;
           public TextView priceText;
           public ImageView bookImage;
           public Button joinButton;

           public WebCardHolder(View itemView) {
               super(itemView);
               offerNameText = itemView.findViewById(R.id.offername);
              offerText=itemView.findViewById(R.id.offer);
              priceText=itemView.findViewById(R.id.price);
              offer2Text=itemView.findViewById(R.id.offer2);
              bookImage=itemView.findViewById(R.id.book);
              joinButton=itemView.findViewById(R.id.r);
           }
       }
   }
