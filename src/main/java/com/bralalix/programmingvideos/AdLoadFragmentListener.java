/*
 * Reacts to rewarded-video ad events, and acts on only one of them. When a video has been watched
 * to the end, it shows a spinner dialog on the earnpoints instance and queues an EarnPointsRequest
 * through the shared Volley queue. Every other ad callback is empty, so loading, opening, closing
 * or failing to load changes nothing on screen. The request's response and error listeners get the
 * same earnpoints instance that holds the dialog.
 */
package com.bralalix.programmingvideos;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdLoadFragmentListener implements RewardedVideoAdListener {

    /**
     * Supplies the Context for the dialog, the queue and the toast, and owns the progressDialog
     * field that this listener overwrites.
     */
    public final earnpoints earnPoints;

    public AdLoadFragmentListener(earnpoints earnpoints) {
        this.earnPoints = earnpoints;
    }

    @Override
    public void onRewarded(RewardItem rewardedItem) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoCompleted() {
        // A new dialog replaces whatever earnpoints.progressDialog held before, so handlers that
        // later close it act on this one.
        earnPoints.progressDialog = new ProgressDialog(earnPoints.getContext());
        earnPoints.progressDialog.setMessage("Please wait...");
        earnPoints.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        earnPoints.progressDialog.setIndeterminate(false);
        earnPoints.progressDialog.setProgress(0);
        earnPoints.progressDialog.setCancelable(true);
        earnPoints.progressDialog.show();
        try {
            EarnPointsRequest request = new EarnPointsRequest(earnPoints, 1, "https://www.learnvideos.example/learn2/learn/test.php", new EarnPointsResponseListener(earnPoints), new EarnPointsErrorListener(earnPoints));
            // VolleySingleton hands out one queue for the given context, so this request shares it
            // with the app's other Volley requests.
            RequestQueue requestQueue = VolleySingleton.getInstance(earnPoints.getContext()).getRequestQueue();
            requestQueue.getCache().initialize();
            requestQueue.add(request);
        } catch (Exception e) {
            Toast.makeText(earnPoints.getContext(), "err => " + e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }
}
