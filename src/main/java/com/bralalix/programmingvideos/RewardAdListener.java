/*
 * Listens to rewarded video ad events for the earn-points screen and acts only when a video has
 * been watched to the end. On completion it shows a progress dialog and queues an EarnPointRequest
 * through the shared VolleySingleton queue; replies go to EarnPointResponseListener and
 * ErrorToastListener3. The other callbacks, including onRewarded, do nothing.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardAdListener implements RewardedVideoAdListener
{
    public final earnpointact activity;

    public RewardAdListener(final earnpointact activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(final int n) {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
        (this.activity.progressDialog = new ProgressDialog(this.activity.context)).setMessage("Please wait...");
        this.activity.progressDialog.setProgressStyle(0);
        this.activity.progressDialog.setIndeterminate(false);
        this.activity.progressDialog.setProgress(0);
        // Cancelable, so the user can close the dialog while the request is still running.
        this.activity.progressDialog.setCancelable(true);
        this.activity.progressDialog.show();
        final EarnPointRequest earnPointRequest;
        final com.android.volley.RequestQueue requestQueue;
        final Cache cache;
        try {
            // The 1 is Volley's POST method.
            earnPointRequest = new EarnPointRequest(activity, 1, "https://www.learning-app.example/api/test.php", new EarnPointResponseListener(activity), new ErrorToastListener3(activity));
            requestQueue = VolleySingleton.getInstance(activity).getRequestQueue();
            cache = requestQueue.getCache();
        }
        catch (Exception ex) {
            final Context applicationContext = activity.getApplicationContext();
            Toast.makeText(applicationContext, "err => " + ex, Toast.LENGTH_SHORT).show();
            return;
        }
        // The queue's cache is cast to DiskBasedCache so that initialize can run on it before the
        // request is added.
        final DiskBasedCache diskCache = (DiskBasedCache)cache;
        try {
            diskCache.initialize();
            requestQueue.add(earnPointRequest);
        }
        catch (Exception ex) {
            final Context applicationContext = activity.getApplicationContext();
            Toast.makeText(applicationContext, "err => " + ex, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewarded(final RewardItem v5) {
    }
}
