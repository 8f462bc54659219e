package com.bralalix.programmingvideos;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps an in-memory map from content Uri to the latest download record. The map is filled from
 * the download index at start-up, updated by download manager callbacks, and every change is
 * forwarded to the registered listeners.
 */
public class DownloadTracker {

    public interface DownloadListener2 {
        void onDownloadChanged(com.google.android.exoplayer2.offline.o download);
    }

    public class DownloadManagerListener implements com.google.android.exoplayer2.offline.t.d {

        @Override
        public void b(com.google.android.exoplayer2.offline.t downloadManager, com.google.android.exoplayer2.offline.o download) {
            // A change replaces any stored record for the same Uri, so the map holds only the
            // latest state per item.
            downloads.put(download.a.l, download);
            for (DownloadListener2 listener2: listeners) {
                listener2.onDownloadChanged(download);
            }
        }

        @Override
        public void a(com.google.android.exoplayer2.offline.t downloadManager, com.google.android.exoplayer2.scheduler.b requirements, int reason) {
            com.google.android.exoplayer2.offline.u.d(this, downloadManager, requirements, reason);
        }

        @Override
        public void c(com.google.android.exoplayer2.offline.t downloadManager, boolean waitingForRequirements) {
            com.google.android.exoplayer2.offline.u.a(this, downloadManager, waitingForRequirements);
        }

        @Override
        public void d(com.google.android.exoplayer2.offline.t downloadManager, com.google.android.exoplayer2.offline.o download) {
            // The Uri is dropped before listeners are told, so a getDownload call made from a
            // listener already returns null.
            downloads.remove(download.a.l);
            for (DownloadListener2 listener2: listeners) {
                listener2.onDownloadChanged(download);
            }
        }

        @Override
        public void e(com.google.android.exoplayer2.offline.t downloadManager) {
            com.google.android.exoplayer2.offline.u.b(this, downloadManager);
        }

        @Override
        public void f(com.google.android.exoplayer2.offline.t downloadManager, boolean initialized) {
            com.google.android.exoplayer2.offline.u.e(this, downloadManager, initialized);
        }

        @Override
        public void g(com.google.android.exoplayer2.offline.t downloadManager) {
            com.google.android.exoplayer2.offline.u.c(this, downloadManager);
        }
    }

    public final com.google.android.exoplayer2.offline.g0 downloadManager;
    /**
     * A copy-on-write set lets listeners be added or removed while a change is being delivered,
     * and it ignores duplicate registrations.
     */
    public final CopyOnWriteArraySet<DownloadListener2> listeners;
    public final HashMap<Uri, com.google.android.exoplayer2.offline.o> downloads;

    public DownloadTracker(Context context, com.google.android.exoplayer2.upstream.m.a httpDataSourceFactory, com.google.android.exoplayer2.offline.t manager) {
        context.getApplicationContext();
        listeners = new CopyOnWriteArraySet<DownloadListener2>();
        downloads = new HashMap<Uri, com.google.android.exoplayer2.offline.o>();
        downloadManager = manager.a_4;
        com.google.android.exoplayer2.offline.s.c(context);
        manager.c.add(new DownloadManagerListener());
        loadDownloads();
    }

    /**
     * Returns null both for an unknown Uri and for a record whose state b is 4. Otherwise it
     * returns the record's field a.
     */
    public com.google.android.exoplayer2.offline.w getDownload(Uri uri) {
        com.google.android.exoplayer2.offline.o download = downloads.get(uri);
        return download != null && download.b!=4 ? download.a : null;
    }

    private void loadDownloads() {
        try {
            com.google.android.exoplayer2.offline.q loadedDownloads =
                    ((com.google.android.exoplayer2.offline.m) downloadManager).e(new int[0]);
            try {
                while (loadedDownloads.moveToNext()) {
                    com.google.android.exoplayer2.offline.o download =
                            ((com.google.android.exoplayer2.offline.m.b) loadedDownloads).a();
                    downloads.put(download.a.l, download);
                }
            } catch (Throwable t) {
                // close the cursor, keeping the original failure
                try {
                    ((com.google.android.exoplayer2.offline.m.b) loadedDownloads).j.close();
                } catch (Throwable closeError) {
                    t.addSuppressed(closeError);
                }
                throw t;
            }
            ((com.google.android.exoplayer2.offline.m.b) loadedDownloads).j.close();
        } catch (IOException e) {
            // An IOException is only logged, and entries read before the failure stay in the map.
            com.google.android.exoplayer2.util.o.d("DownloadTracker", "Failed to query downloads", e);
        }
    }

}
