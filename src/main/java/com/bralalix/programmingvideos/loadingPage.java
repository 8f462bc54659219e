/*
 * Shows a loading layout and, when created, POSTs a LoadingPageRequest to the chapter endpoint
 * through the shared Volley queue. OpenVideosListener handles the reply, and LoadingErrorListener
 * handles failures.
 */
package com.bralalix.programmingvideos;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

public class loadingPage extends AppCompatActivity {
    public static String lastUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    // The translucent status bar lets the layout draw underneath it.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_loading_page);
        // Method 1 is Volley's Request.Method.POST.
        LoadingPageRequest videoRequest = new LoadingPageRequest(this,1,"https://www.learning-site.example/learn2/learn/earnchap.php", new OpenVideosListener(this), new LoadingErrorListener(this));
        RequestQueue requestQueue1=VolleySingleton.getInstance(this).getRequestQueue();
        ((DiskBasedCache) requestQueue1.getCache()).initialize();
        requestQueue1.add(videoRequest);
    }
}
