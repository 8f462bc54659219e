/*
 * Click handler for a news row of OfferAdapter. It stores the tapped title in the static
 * OfferAdapter.currentTitle, finds the entry with that "head" in SplashActivity.newsData and opens
 * its link.
 */
package com.bralalix.programmingvideos;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsLinkClickListener implements View.OnClickListener{

    public final OfferAdapter listActivity;
    public final OfferAdapter.OfferViewHolder holder;

    public NewsLinkClickListener(OfferAdapter listActivity, OfferAdapter.OfferViewHolder holder) {
        this.listActivity = listActivity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        OfferAdapter.currentTitle=holder.offerNameView.getText().toString().trim();
        // Cleared first so an earlier tap's link is never reused; with no match it stays null,
        // Uri.parse throws, and the catch swallows it.
        listActivity.headerText = null;

        try {
            JSONObject jsonObject = new JSONObject(SplashActivity.newsData);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject currentCourse = jsonArray.getJSONObject(i);
                String title = currentCourse.getString("head");

                // The loop does not stop at a match, so if several entries share a head, the last
                // link wins.
                if(title.equals(OfferAdapter.currentTitle))
                {
                    listActivity.headerText=currentCourse.getString("link");
                }
            }
            Intent i2=new Intent(Intent.ACTION_VIEW,Uri.parse(listActivity.headerText));
            listActivity.context.startActivity(i2);
        }
        catch (Exception ignored)
        {

        }
    }
}
