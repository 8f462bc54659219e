/*
 * Application subclass that owns one shared download stack for the whole app. onCreate stores the
 * instance in a static field and starts Firebase only if no Firebase app exists yet.
 * initDownloadManager lazily builds the database provider, cache, HTTP factory, manager and
 * tracker in one go. Screens reach them through getInstance(), which returns null until onCreate
 * has run. buildDataSourceFactory calls initDownloadManager first, so downloads and playback
 * always share the same cache and HTTP factory.
 */
package com.bralalix.programmingvideos;

import android.app.Application;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: starts Firebase (whose init provider does not run everywhere) and holds the
 * app-wide player and download state.
 */
public class AdaptiveExoplayer extends Application {
    /**
     * Set in onCreate; every static helper that calls getInstance() relies on it.
     */
    private static AdaptiveExoplayer instance;

    /**
     * Rows of HomeActivity's list.
     */
    public List<StringPair> videoItems = new ArrayList<>();

    /**
     * Null until initDownloadManager runs; all five fields are assigned together in that method
     * and then reused.
     */
    public DatabaseProvider databaseProvider;
    public Cache downloadCache;
    public HttpDataSource.Factory httpDataSourceFactory;
    public DownloadManager downloadManager;
    public DownloadTracker downloadTracker;

    public static AdaptiveExoplayer getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Skips the explicit start when an app already exists, so Firebase is never initialized
        // twice under the default name.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
    }

    /**
     * Creates the download cache (folder "downloads" under the app's files), the download manager
     * and its tracker on the first call; later calls keep them.
     */
    public void initDownloadManager() {
        if (downloadManager == null) {
            databaseProvider = new ExoDatabaseProvider(this);
            downloadCache = new SimpleCache(new File(getFilesDir(), "downloads"), new NoOpCacheEvictor(), databaseProvider);
            httpDataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("exoplayer_video");
            // Runnable::run as the executor runs each task directly on the thread that submits it.
            downloadManager = new DownloadManager(this, databaseProvider, downloadCache, httpDataSourceFactory, Runnable::run);
            // A new manager starts paused (a DownloadService would resume it); there is no service here.
            downloadManager.resumeDownloads();
            // Created last because the tracker needs both the manager and the shared HTTP factory.
            downloadTracker = new DownloadTracker(this, httpDataSourceFactory, downloadManager);
        }
    }

    /**
     * Reads what is downloaded from the download cache and the rest from the network, without
     * writing to the cache.
     */
    public DataSource.Factory buildDataSourceFactory() {
        // Guarantees downloadCache and httpDataSourceFactory are non-null before they are wired in
        // below.
        initDownloadManager();
        return new CacheDataSource.Factory()
                .setCache(downloadCache)
                .setUpstreamDataSourceFactory(httpDataSourceFactory)
                .setCacheWriteDataSinkFactory(null);
    }
}
