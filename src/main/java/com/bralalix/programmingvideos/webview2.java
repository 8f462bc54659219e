/*
 * Activity that looks up, in SplashActivity.urlPdfData, the entry whose title equals
 * Webinar.courseTitle and shows that entry's document in a WebView through an online document
 * viewer. A progress dialog is shown while the page loads.
 */
package com.bralalix.programmingvideos;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class webview2 extends AppCompatActivity {
    /**
     * Static, so the URL of the last matched entry can still be read by other classes after this
     * activity closes.
     */
    public static String videoUrl;
    public WebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview);
        // Built here but shown only from onProgressChanged, once loading has started.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Data...");
        progressDialog.setCancelable(false);
        this.webView = (WebView) findViewById(R.id.web);
        try {
            // Expects a JSON object whose "result" array holds objects with "title" and "url"
            // strings; a parse error or a missing key jumps to the empty catch, and setup ends.
            JSONArray jsonArray = new JSONObject(SplashActivity.urlPdfData).getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Every matching entry is loaded in turn, so when titles are duplicated, the last
                // match is what the WebView ends up showing.
                if (jsonObject.getString("title").equals(Webinar.courseTitle)) {
                    videoUrl = jsonObject.getString("url");
                    Log.e("url :", jsonObject.getString("url"));
                    this.webView.setWebViewClient(new WebViewClient());
                    this.webView.getSettings().setJavaScriptEnabled(true);
                    // Uri.encode percent-encodes the document URL so that its own query characters
                    // do not break the viewer's url parameter.
                    this.webView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(videoUrl));
                    this.webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView webView, int progress) {
                            // Below 100 the dialog is shown, and at exactly 100 it is dismissed,
                            // so it stays up for the whole load.
                            if (progress < 100) {
                                progressDialog.show();
                            }
                            if (progress == 100) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }
}
