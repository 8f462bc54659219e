package com.bralalix.programmingvideos;

import android.util.Log;

import com.android.volley.o;

public class DeviceUpdateSuccessListener implements o.b {
    public final SplashActivity activity;

    public DeviceUpdateSuccessListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a(Object response) {
        SplashActivity.pendingData = (String) response;
        Log.e("Server Id : ", SplashActivity.pendingData + "");
    }
}
