package com.bralalix.programmingvideos;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.b;
import com.android.volley.toolbox.d;
import com.google.android.gms.ads.reward.a;

public class RewardAdListener implements a
{
    public final earnpointact activity;

    public RewardAdListener(final earnpointact activity) {
        this.activity = activity;
    }

    @Override
    public void D() {
    }

    @Override
    public void F() {
    }

    @Override
    public void X(final int n) {
    }

    @Override
    public void H() {
    }

    @Override
    public void B() {
        (this.activity.progressDialog = new ProgressDialog(this.activity.context)).setMessage((CharSequence)"Please wait...");
        this.activity.progressDialog.setProgressStyle(0);
        this.activity.progressDialog.setIndeterminate(false);
        this.activity.progressDialog.setProgress(0);
        this.activity.progressDialog.setCancelable(true);
        this.activity.progressDialog.show();
        final earnpointact activity = this.activity;
        if (activity == null) {
            throw null;
        }
        final EarnPointRequest earnPointRequest;
        final com.android.volley.n requestQueue;
        final b cache;
        try {
            earnPointRequest = new EarnPointRequest(activity, 1, "https://www.learning-app.example/api/test.php", new RegisterResponseListener3(activity), new ErrorToastListener3(activity));
            requestQueue = VolleySingleton.getInstance(activity).getRequestQueue();
            cache = requestQueue.e;
        }
        catch (Exception ex) {
            final Context applicationContext = activity.getApplicationContext();
            com.android.tools.r8.a.A(ex, com.android.tools.r8.a.p("err => "), applicationContext, 0);
            return;
        }
        final d diskCache = (d)cache;
        try {
            diskCache.a();
            requestQueue.a(earnPointRequest);
        }
        catch (Exception ex) {
            final Context applicationContext = activity.getApplicationContext();
            com.android.tools.r8.a.A(ex, com.android.tools.r8.a.p("err => "), applicationContext, 0);
        }
    }

    @Override
    public void r0() {
    }

    @Override
    public void z() {
    }

    @Override
    public void s0(final com.google.android.gms.internal.ads.v5 v5) {
    }
}
