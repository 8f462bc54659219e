/*
 * Volley success handler that stores the raw server reply in the static SplashActivity.pendingData
 * and logs it at error level.
 */
package com.bralalix.programmingvideos;

import android.util.Log;

import com.android.volley.Response;

public class DeviceUpdateSuccessListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public DeviceUpdateSuccessListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(String response) {
        // The field is static, so the value outlives this activity instance and is overwritten by
        // each later reply.
        SplashActivity.pendingData = (String) response;
        Log.e("Server Id : ", SplashActivity.pendingData + "");
    }
}
