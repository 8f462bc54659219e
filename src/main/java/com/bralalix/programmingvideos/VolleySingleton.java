package com.bralalix.programmingvideos;

import android.content.Context;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Holds one RequestQueue for the process. The first getInstance call fixes the context; later
 * calls return the same instance and ignore their argument.
 */
public class VolleySingleton {
    public static VolleySingleton instance;


    public RequestQueue requestQueue;
    public  static Context context ;


    /**
     * The static context must be set before getRequestQueue runs, because that method reads it to
     * reach the application context.
     */
    public VolleySingleton(Context context) {
        this.context = context;
        requestQueue = getRequestQueue();
    }

    /**
     * synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        // The setup runs only while requestQueue is null. Afterwards the same queue is returned.
        if (requestQueue == null) {
                // The cache lives in a "volley" folder under the application's cache directory.
                Context appContext = context.getApplicationContext();

            BasicNetwork network = new BasicNetwork(new HurlStack());

            // Cache directory
            File cacheDir = new File(appContext.getCacheDir(), "volley");

            // Create the request queue
            RequestQueue requestQueue1=new RequestQueue(new DiskBasedCache(cacheDir), network);
                // Stop any dispatchers already running on this queue
            if (requestQueue1.i != null) {
                requestQueue1.i.n = true; // Stop the cache dispatcher
                requestQueue1.i.interrupt(); // Interrupt the cache dispatcher thread
            }
            for (NetworkDispatcher dispatcher : requestQueue1.h) {
                if (dispatcher != null) {
                    dispatcher.n = true; // Stop the network dispatcher
                    dispatcher.interrupt(); // Interrupt the network dispatcher thread
                }
            }
                // Start the new cache dispatcher
            requestQueue1.i = new CacheDispatcher(requestQueue1.c, requestQueue1.d, requestQueue1.e, requestQueue1.g);
            requestQueue1.i.start();

                // Start the new network dispatchers
            for (int i = 0; i < requestQueue1.h.length; i++) {
                NetworkDispatcher networkDispatcher = new NetworkDispatcher(requestQueue1.d, requestQueue1.f, requestQueue1.e, requestQueue1.g);
                requestQueue1.h[i] = networkDispatcher;
                networkDispatcher.start();
            }

            // Assigned only after the dispatchers have started, so no caller gets the queue before
            // then.
            requestQueue = requestQueue1;
            ((DiskBasedCache) requestQueue1.e).a();
        }


        return requestQueue;
    }
}
