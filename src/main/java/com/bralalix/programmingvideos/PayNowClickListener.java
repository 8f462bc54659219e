/*
 * Click handler for a price button in PointsAdapter's list. It launches PayNow and stores the
 * tapped row's trimmed title in PointsAdapter.selectedTitle. It then scans the "result" array of
 * SplashActivity.pointsData for the entry with that title and copies its price into
 * PointsAdapter.selectedPrice.
 */
package com.bralalix.programmingvideos;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayNowClickListener implements View.OnClickListener {
    public final PointsAdapter adapter;
    public final PointsAdapter.PointViewHolder holder;

    public PayNowClickListener(PointsAdapter adapter, PointsAdapter.PointViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Start PayNow activity
        Intent i = new Intent(adapter.context, PayNow.class);
        // startActivity only schedules the launch, so PayNow is created after this method returns,
        // by which time the static selections below are set.
        adapter. context.startActivity(i);
        // Read from the holder at click time, so a recycled holder reports the row it currently
        // shows.
        PointsAdapter.selectedTitle = holder.titleView.getText().toString().trim(); // Get the selected title
        JSONObject obj = null;
        try {
            obj = new JSONObject(SplashActivity.pointsData);
            JSONArray noteArray = obj.getJSONArray("result");
            List<String> titles1 = new ArrayList<>();
            for (int j = 0; j < noteArray.length(); j++) {
                JSONObject jsonObject1 = noteArray.getJSONObject(j);
                // The JSON title is compared untrimmed and case-sensitively. With several matches
                // the last one wins; with none, selectedPrice keeps its earlier value.
                if (jsonObject1.getString("title").equals(PointsAdapter.selectedTitle)) {
                    PointsAdapter.selectedPrice = jsonObject1.getString("price");
                } }

        } catch (Exception e) {

        }
    }
}
