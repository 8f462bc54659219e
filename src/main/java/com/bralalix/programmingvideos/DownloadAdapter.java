/*
 * RecyclerView adapter over the public downloadList, which the host fills and must announce with
 * notify calls, since the adapter never changes the list itself. Each bind reads the title through
 * FormatUtils.getVideoDetails, the label from getStateText and a percentage for the progress bar.
 * It then attaches fresh click listeners that carry the adapter and the bound download.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.offline.Download;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of DownloadActivity: title, state with progress, and an info button. A tap on a completed
 * row plays it offline; other taps and the info button open the host's info sheet.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {

    /**
     * Kept for the click listeners, which reach the context and host through the adapter.
     */
    public final Context context;
    public final DownloadActivity host;
    public List<Download> downloadList = new ArrayList<>();

    public DownloadAdapter(Context context, DownloadActivity host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return downloadList.size();
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download, parent, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        Download download = downloadList.get(position);
        holder.titleView.setText(FormatUtils.getVideoDetails(download.request.id).title);
        holder.stateView.setText(getStateText(download));
        // Completed always shows 100. Otherwise the percentage can be -1 when the size is unknown,
        // so it is clamped at 0 before the cast: -1 gives 0, and 57.8 gives 57.
        holder.progressBar.setProgress(download.state == Download.STATE_COMPLETED ? 100 : (int) Math.max(download.getPercentDownloaded(), 0f));
        // New listeners on each bind, so a recycled holder never keeps the download of its
        // previous position.
        holder.itemView.setOnClickListener(new DownloadItemClickListener(this, download));
        holder.infoView.setOnClickListener(new DownloadClickListener(this, download));
    }

    /**
     * Maps a download state to its row label; any state not listed, such as restarting, falls to
     * the default.
     */
    public static String getStateText(Download download) {
        switch (download.state) {
            case Download.STATE_QUEUED:
                return "Queued";
            case Download.STATE_STOPPED:
                return "Paused";
            case Download.STATE_DOWNLOADING:
                // -1 means the percentage is unknown and only "Downloading" shows; otherwise 42.6
                // gives "Downloading 43%".
                return download.getPercentDownloaded() != -1.0f ? "Downloading " + FormatUtils.formatPercent(download.getPercentDownloaded()) : "Downloading";
            case Download.STATE_COMPLETED:
                return "Downloaded";
            case Download.STATE_FAILED:
                return "Failed";
            case Download.STATE_REMOVING:
                return "Removing";
            default:
                return "Restarting";
        }
    }

    /**
     * Holds the four views of row_download, looked up once per inflated row.
     */
    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, stateView;
        public ProgressBar progressBar;
        public View infoView;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_download_title);
            stateView = itemView.findViewById(R.id.tv_download_state);
            progressBar = itemView.findViewById(R.id.pb_download_progress);
            infoView = itemView.findViewById(R.id.iv_download_info);
        }
    }
}
