package com.bralalix.programmingvideos;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.n;
import com.android.volley.toolbox.d;
import com.google.android.gms.ads.reward.a;

public class AdLoadFragmentListener implements a {

    public final earnpoints earnPoints;

    public AdLoadFragmentListener(earnpoints earnpoints) {
        this.earnPoints = earnpoints;
    }

    @Override
    public void s0(com.google.android.gms.internal.ads.v5 rewardedItem) {
    }

    @Override
    public void D() {
    }

    @Override
    public void F() {
    }

    @Override
    public void X(int errorCode) {
    }

    @Override
    public void B() {
        earnPoints.progressDialog = new ProgressDialog(earnPoints.getContext());
        earnPoints.progressDialog.setMessage("Please wait...");
        earnPoints.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        earnPoints.progressDialog.setIndeterminate(false);
        earnPoints.progressDialog.setProgress(0);
        earnPoints.progressDialog.setCancelable(true);
        earnPoints.progressDialog.show();
        try {
            EarnPointsRequest request = new EarnPointsRequest(earnPoints, 1, "https://www.learnvideos.example/learn2/learn/test.php", new RegisterResponseListener4(earnPoints), new EarnPointsErrorListener(earnPoints));
            n requestQueue = VolleySingleton.getInstance(earnPoints.getContext()).getRequestQueue();
            ((d) requestQueue.e).a();
            requestQueue.a(request);
        } catch (Exception e) {
            Toast.makeText(earnPoints.getContext(), "err => " + e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void H() {
    }

    @Override
    public void r0() {
    }

    @Override
    public void z() {
    }
}
