/*
 * Shows a vertical list of the video items held by AdaptiveExoplayer's single instance, with a
 * button that opens DownloadActivity, and starts loading an interstitial ad. At the end of each
 * onCreate it opens OnlinePlayerActivity with a bundle built from the subchapter and video link
 * stored in VideoListAdapter2's static fields.
 */
package com.bralalix.programmingvideos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class HomeActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public VideoListAdapter adapter;

    public FloatingActionButton downloadFab;

    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        recyclerView = findViewById(R.id.recycler_view);
        downloadFab = findViewById(R.id.fab_my_downloads);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new VideoListAdapter(this);
        recyclerView.setAdapter(adapter);

        // The list is given to the adapter after it is attached. notifyDataSetChanged makes the
        // RecyclerView rebuild its rows from the new items.
        adapter.items = AdaptiveExoplayer.getInstance().videoItems;
        adapter.notifyDataSetChanged();

        downloadFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, DownloadActivity.class);
                startActivity(intent);
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd starts an asynchronous ad load for this activity.
        interstitialAd.loadAd(adRequest);

        // The id "1" and the duration 300 are fixed. The name and URL are whatever
        // VideoListAdapter2 holds when this runs, and null values are stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("video_id", "1");
        bundle.putString("video_name", VideoListAdapter2.selectedSubchapter);
        bundle.putString("video_url", VideoListAdapter2.selectedVideoLink);
        bundle.putLong("video_duration", 300);

        // This runs on every create. OnlinePlayerActivity is started with the selected video above,
        // and Back from it shows this activity with its downloads button.
        Intent intent = new Intent(HomeActivity.this, OnlinePlayerActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
