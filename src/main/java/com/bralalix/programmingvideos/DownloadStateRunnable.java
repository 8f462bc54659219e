/*
 * Runnable that reads the tracked download for the activity's current video and moves the
 * activity's download state and progress bar to match. It acts only when the tracker holds at
 * least one download and the download it was built with has the same URI as activity.videoUrl. The
 * state is then read from the tracker's entry for that URI, not from the download passed in.
 */
package com.bralalix.programmingvideos;

import android.net.Uri;
import android.util.Log;
import android.view.View;

public class DownloadStateRunnable implements Runnable {
    public final OnlinePlayerActivity activity;
    public final com.google.android.exoplayer2.offline.Download download;

    public DownloadStateRunnable(OnlinePlayerActivity activity, com.google.android.exoplayer2.offline.Download download) {
        this.activity = activity;
        this.download = download;
    }

    @Override
    public void run() {
        // An empty tracker map means there is nothing to show, so the UI is left as it is.
        if (activity.downloadTracker.downloads.size() > 0) {
            if (download.request.uri.equals(Uri.parse(activity.videoUrl))) {
                com.google.android.exoplayer2.offline.Download currentDownloadItem = activity.downloadTracker.downloads.get(Uri.parse(activity.videoUrl));
                if (currentDownloadItem != null) {
                    // switch on the download state
                    switch (currentDownloadItem.state) {
                        case 0:
                            activity.setDownloadState(DownloadState.DOWNLOAD_QUEUE);
                            break;
                        case 2:
                            activity.setDownloadState(DownloadState.DOWNLOAD_PAUSE);
                            // A percentage of -1 is skipped and the bar keeps its old value.
                            // Otherwise a formatted value such as "42%" has its percent sign
                            // removed and sets the progress to 42.
                            if (currentDownloadItem.getPercentDownloaded() != -1.0f) {
                                activity.downloadProgressBar.setVisibility(View.VISIBLE);
                                activity.downloadProgressBar.setProgress(Integer.parseInt(FormatUtils.formatPercent(currentDownloadItem.getPercentDownloaded()).replace("%", "")));
                            }
                            Log.d("EXO STATE_DOWNLOADING ", currentDownloadItem.getBytesDownloaded() + " " + currentDownloadItem.contentLength);
                            Log.d("EXO  STATE_DOWNLOADING ", "" + currentDownloadItem.getPercentDownloaded());
                            break;
                        case 3:
                            activity.setDownloadState(DownloadState.DOWNLOAD_COMPLETED);
                            activity.downloadProgressBar.setVisibility(View.GONE);
                            Log.d("EXO STATE_COMPLETED ", currentDownloadItem.getBytesDownloaded() + " " + currentDownloadItem.contentLength);
                            Log.d("EXO  STATE_COMPLETED ", "" + currentDownloadItem.getPercentDownloaded());
                            activity.downloadProgressBar.setVisibility(View.GONE);
                            break;
                        case 4:
                            activity.setDownloadState(DownloadState.DOWNLOAD_RETRY);
                            break;
                        case 1:
                            activity.setDownloadState(DownloadState.DOWNLOAD_RESUME);
                            break;
                    }
                }
            }
        }
    }
}
