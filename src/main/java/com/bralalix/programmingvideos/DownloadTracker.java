/*
 * Keeps an in-memory map from request Uri to the latest Download, filled first from the manager's
 * download index and then kept current by a listener registered on the DownloadManager. Each
 * change or removal the manager reports updates the map and is then passed on to every
 * DownloadListener2 in the listeners set. getDownload reads the map and hides failed downloads.
 * The constructor registers the listener before loading the index, and both paths write into the
 * same map.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadTracker {

    /**
     * Callback for outside code that wants to hear about a download change after the map has been
     * updated.
     */
    public interface DownloadListener2 {
        void onDownloadChanged(Download download);
    }

    public class DownloadManagerListener implements DownloadManager.Listener {

        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
            // put replaces any earlier Download stored for the same Uri, so the map holds one
            // entry per Uri, the latest state.
            downloads.put(download.request.uri, download);
            for (DownloadListener2 listener2: listeners) {
                listener2.onDownloadChanged(download);
            }
        }

        @Override
        public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
            // The Download has already left the map when listeners are told, so a getDownload call
            // from inside a listener returns null for it.
            downloads.remove(download.request.uri);
            for (DownloadListener2 listener2: listeners) {
                listener2.onDownloadChanged(download);
            }
        }
    }

    public final DownloadIndex downloadManager;
    /**
     * CopyOnWriteArraySet lets the loops above iterate while listeners are added or removed, and
     * it ignores a listener that is added twice.
     */
    public final CopyOnWriteArraySet<DownloadListener2> listeners;
    public final HashMap<Uri, Download> downloads;

    public DownloadTracker(Context context, DataSource.Factory httpDataSourceFactory, DownloadManager manager) {
        listeners = new CopyOnWriteArraySet<DownloadListener2>();
        downloads = new HashMap<Uri, Download>();
        // Only the index is kept from the manager, for loadDownloads; the manager itself is used
        // here only to register the listener.
        downloadManager = manager.getDownloadIndex();
        manager.addListener(new DownloadManagerListener());
        loadDownloads();
    }

    /**
     * Returns null both for an unknown Uri and for a failed download. Otherwise it
     * returns the download's request.
     */
    public DownloadRequest getDownload(Uri uri) {
        Download download = downloads.get(uri);
        return download != null && download.state != Download.STATE_FAILED ? download.request : null;
    }

    /**
     * Walks the index cursor and puts each Download under its request Uri. An IOException, whether
     * from opening the cursor or rethrown from the loop, is logged, and the map keeps whatever was
     * loaded before it. Other throwables propagate out of the constructor.
     */
    private void loadDownloads() {
        try {
            DownloadCursor loadedDownloads =
                    downloadManager.getDownloads();
            try {
                while (loadedDownloads.moveToNext()) {
                    Download download =
                            loadedDownloads.getDownload();
                    downloads.put(download.request.uri, download);
                }
            } catch (Throwable t) {
                // close the cursor, keeping the original failure
                try {
                    loadedDownloads.close();
                } catch (Throwable closeError) {
                    t.addSuppressed(closeError);
                }
                throw t;
            }
            // Closes the cursor on the normal path; the catch block above covers the failure path.
            loadedDownloads.close();
        } catch (IOException e) {
            Log.w("DownloadTracker", "Failed to query downloads", e);
        }
    }

}
