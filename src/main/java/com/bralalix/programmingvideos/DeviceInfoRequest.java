/*
 * Builds a Volley string request whose form parameters carry the user's phone number and a device
 * identifier sent under the key "mac". Volley calls getParams when it builds the body, so the
 * static MainActivity.mobileNumber and the adapter's context are read at send time.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoRequest extends StringRequest {

    public final VideoListAdapter2 activity;

    public DeviceInfoRequest(VideoListAdapter2 videoListAdapter2, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.activity = videoListAdapter2;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {

        Map<String, String> data = new HashMap<>();

        data.put("phone", MainActivity.mobileNumber);

        Context context = activity.context;

        String str;
        // From API 23 only the Settings.Secure android_id is used; older devices try the telephony
        // device id first.
        if (Build.VERSION.SDK_INT >= 23) {
            str = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } else {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                // getDeviceId is called twice, once to test and once to store, and a null result
                // falls back to android_id.
                if (telephonyManager.getDeviceId() != null) {
                    str = telephonyManager.getDeviceId();
                } else {
                    str = Settings.Secure.getString(context.getContentResolver(), "android_id");
                }
            } catch (Exception e) {
                // Any exception in the older branch, such as a missing phone permission, shows a
                // toast and sends the literal "no id found".
                Toast.makeText(context, "No Permission granted", Toast.LENGTH_SHORT).show();
                str = "no id found";
            }
        }
        data.put("mac", str);

        return data;
    }
}
