/*
 * Activity that opens a document in a WebView. It scans the "result" array in the static
 * SplashActivity.urlPdfData for the entry whose title equals WebCardAdapter.selectedLink. It then
 * loads that entry's url through a hosted document viewer, with a blocking progress dialog shown
 * while the page loads. If no title matches, or parsing fails, nothing is loaded.
 */
package com.bralalix.programmingvideos;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class Webview extends AppCompatActivity {

    public WebView webView;
    /**
     * Static, holding the url of the last matching entry; with several matches each reloads the
     * view and the last one wins.
     */
    public static String videoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ProgressDialog progressDialog = new ProgressDialog(Webview.this);
        progressDialog.setMessage("Loading Data...");
        progressDialog.setCancelable(false);
        webView = (WebView) findViewById(R.id.web);
        try {
            JSONObject reasonobject = new JSONObject(SplashActivity.urlPdfData);
            JSONArray reasonarray = reasonobject.getJSONArray("result");
            for (int i = 0; i < reasonarray.length(); i++) {
                JSONObject obj = reasonarray.getJSONObject(i);
                if (obj.getString("title").equals(WebCardAdapter.selectedLink)) {
                    videoUrl = obj.getString("url");
                    // A plain WebViewClient keeps link navigation inside this WebView.
                    webView.setWebViewClient(new WebViewClient());
                    webView.getSettings().setJavaScriptEnabled(true);
                    // Uri.encode escapes the document url so it travels as one query parameter
                    // value of the viewer address.
                    webView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(videoUrl));
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            // The dialog is not cancelable, so it stays until a progress report of
                            // exactly 100 dismisses it.
                            if (newProgress < 100) {
                                progressDialog.show(); //display a progressbar
                            }
                            if (newProgress == 100) {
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
