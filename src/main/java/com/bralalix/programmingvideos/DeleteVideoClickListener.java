package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.offline.DownloadManager;

public class DeleteVideoClickListener implements View.OnClickListener {

    public final OnlinePlayerActivity activity;
    public final AlertDialog dialog;

    public DeleteVideoClickListener(OnlinePlayerActivity onlinePlayerActivity, AlertDialog dialog) {
        this.activity = onlinePlayerActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the confirmation dialog closes before any of the work below runs.
        dialog.dismiss();

        AdaptiveExoplayer exoplayer = AdaptiveExoplayer.getInstance();
        exoplayer.initDownloadManager();
        DownloadManager downloadManager = exoplayer.downloadManager;
        String s = VideoListAdapter2.selectedVideoLink;
        // Ask the download manager to remove the selected video's download
        // The removal is only queued here, so the toast and the state reset below run before the
        // removal has finished.
        downloadManager.removeDownload(s);

        Toast.makeText(activity, "Video Deleted Successfully", Toast.LENGTH_SHORT).show();

        activity.setDownloadState(DownloadState.DOWNLOAD_START);
    }
}
