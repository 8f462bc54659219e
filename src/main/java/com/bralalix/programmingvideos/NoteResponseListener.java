package com.bralalix.programmingvideos;

import android.content.SharedPreferences;

public class NoteResponseListener implements com.android.volley.o.b {
    public final SplashActivity activity;
    public NoteResponseListener(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(Object response) {
        String res = (String) response;
        try {
            SplashActivity.meetingInfo = res;

            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("getmeetinginfo",res);
            editor.apply();
        }
        catch (Exception e){
        }
    }
}
