/*
 * Builds one process-wide Volley RequestQueue on first use, with a disk cache in the app cache
 * directory and a network stack that rewrites request URLs. getInstance creates the singleton on
 * its first call and ignores the contexts passed on later calls. The constructor must set the
 * static context before it calls getRequestQueue, because getRequestQueue reads that field.
 */
package com.bralalix.programmingvideos;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class VolleySingleton {
    public static VolleySingleton instance;


    public RequestQueue requestQueue;
    /**
     * Static, so every constructor call overwrites it; only the application context is stored, so
     * no activity is held.
     */
    public  static Context context ;


    public VolleySingleton(Context context) {
        this.context = context.getApplicationContext();
        requestQueue = getRequestQueue();
    }

    /**
     * Synchronized, so two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
                Context appContext = context.getApplicationContext();

            // Every server call names a placeholder host under .example; server_url says where
            // that server really is.
            final String serverUrl = appContext.getString(R.string.server_url);
            BasicNetwork network = new BasicNetwork(new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return originalUrl.replaceFirst("^https?://[^/]+\\.example/", serverUrl);
                }
            }));

            // Cache directory
            File cacheDir = new File(appContext.getCacheDir(), "volley");

            // Create the request queue
            RequestQueue requestQueue1=new RequestQueue(new DiskBasedCache(cacheDir), network);
                // Start the cache dispatcher and the network dispatchers
            requestQueue1.start();

            requestQueue = requestQueue1;
            // Scans the cache directory on the calling thread so entries already on disk are
            // indexed; callers also call initialize() again before adding requests.
            requestQueue1.getCache().initialize();
        }


        return requestQueue;
    }
}
