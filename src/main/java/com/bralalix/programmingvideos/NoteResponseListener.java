/*
 * Keeps the raw server reply as meeting info in the static SplashActivity.meetingInfo field and
 * also saves it to the activity's preferences under "getmeetinginfo".
 */
package com.bralalix.programmingvideos;

import com.android.volley.Response;
import android.content.SharedPreferences;

public class NoteResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;
    public NoteResponseListener(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        String res = (String) response;
        try {
            SplashActivity.meetingInfo = res;

            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("getmeetinginfo",res);
            // apply writes to disk in the background. Any failure in this block is swallowed
            // without a message.
            editor.apply();
        }
        catch (Exception e){
        }
    }
}
