/*
 * Binds one downloaded item to a row, so a tap asks the adapter's host to show that item's video
 * details. The Download is captured when the listener is created, not looked up at tap time.
 */
package com.bralalix.programmingvideos;

import android.view.View;

public class  DownloadClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final com.google.android.exoplayer2.offline.Download download;

    public DownloadClickListener(DownloadAdapter adapter, com.google.android.exoplayer2.offline.Download download) {
        this.adapter = adapter;
        this.download = download;
    }

    @Override
    public void onClick(View v) {
        adapter.host.showVideoInfo(download);
    }
}
