package com.bralalix.programmingvideos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Click handler for one row of DownloadAdapter, bound to a single download record.
 */
public class DownloadItemClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final com.google.android.exoplayer2.offline.Download download;

    public DownloadItemClickListener(DownloadAdapter parent, com.google.android.exoplayer2.offline.Download d) {
        adapter = parent;
        download = d;
    }

    @Override
    public void onClick(View view){
        //if the item is downloaded, on a click it will play in the player.
        if(download.state == 3){
            // State 3 opens OfflinePlayerActivity with the address from download.request.id under the
            // key video_url. Every other state opens the host's info sheet.
            Bundle bundle = new Bundle();
            bundle.putString("video_url", download.request.id);

            Intent intent = new Intent(adapter.context, OfflinePlayerActivity.class);
            intent.putExtras(bundle);

            adapter.context.startActivity(intent);
        }

        //otherwise the click is handed to the adapter's host.
        else {
            adapter.host.showVideoInfo(download);
        }
    }
}
