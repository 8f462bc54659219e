package com.bralalix.programmingvideos;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the tracked downloads and rediffs them every second while the screen is running, so only
 * changed rows are redrawn.
 */
public class DownloadActivity extends AppCompatActivity {

    // Variables
    public DownloadAdapter adapter;
    public List<Download> videos;
    public Handler handler;
    public Runnable refreshTask;  // Runnable for auto-refresh

    // UI Elements
    public RecyclerView recyclerView;

    /**
     * The title view is looked up on the dialog, which finds it only after setContentView, so
     * these steps must stay in this order.
     */
    public void showVideoInfo(Download videoInfo) {
        String title = FormatUtils.getVideoDetails(videoInfo.request.id).title;
        View bottomSheetView = this.getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, 0);

        bottomSheetDialog.setContentView(bottomSheetView);

        ((TextView)bottomSheetDialog.findViewById(R.id.tv_video_title)).setText(title);

        bottomSheetDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        // Initialize views
        recyclerView = findViewById(R.id.recycler_view_downloaded_video);

        // Setup RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Disable change animation for smooth updates
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Load initial data
        videos = new ArrayList<>();
        AdaptiveExoplayer exoplayer = AdaptiveExoplayer.getInstance();
        // The download manager is initialised before downloadTracker is dereferenced directly
        // below. Row order follows the map's iteration order.
        exoplayer.initDownloadManager();
        for (Map.Entry<Uri, Download> pair : exoplayer.downloadTracker.downloads.entrySet()) {
            Uri mediaItem = pair.getKey();
            Download download = pair.getValue();
            videos.add(download);
            Log.e("Path", pair.getValue().toString());
        }

        // Set the adapter
        adapter = new DownloadAdapter(this, this);
        recyclerView.setAdapter(adapter);

        // The adapter keeps this same list object, and the refresh task later clears and refills
        // it in place.
        adapter.downloadList = videos;

        // Initialize Handler and Runnable for auto-refresh
        handler = new Handler();
        refreshTask = new Runnable() {
            @Override
            public void run() {
                ArrayList<Download> newVideos = new ArrayList<>();

                // Fetch the current download list
                AdaptiveExoplayer exoplayer = AdaptiveExoplayer.getInstance();
                exoplayer.initDownloadManager();
                for (Map.Entry<Uri, Download> pair : exoplayer.downloadTracker.downloads.entrySet()) {
                    Uri mediaItem = pair.getKey();
                    Download download = pair.getValue();
                    newVideos.add(download);
                }

                // Compute the diff between the old and the new list and animate the changes in the adapter
                DiffUtil.calculateDiff(new VideoDiffCallback(newVideos, adapter.downloadList)).dispatchUpdatesTo(adapter);

                // Clear the current list and update with new data
                adapter.downloadList.clear();
                adapter.downloadList.addAll(newVideos);

                // Re-schedule the next refresh
                handler.postDelayed(this, 1000);
            }
        };
    }

        @Override
        public void onStart() {
            super.onStart();
            // Start (or restart, after the screen comes back) the auto-refresh
            handler.post(refreshTask);
        }

        @Override
        public void onStop() {
            super.onStop();
            // Stop the auto-refresh when the activity is stopped
            handler.removeCallbacks(refreshTask);
        }
}
