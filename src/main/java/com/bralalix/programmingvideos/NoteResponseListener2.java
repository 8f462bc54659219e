/*
 * Stores the raw server reply as note data in two places: the static SplashActivity.noteData field
 * in memory, and the activity's preferences under "getnote", which are written to disk.
 */
package com.bralalix.programmingvideos;

import com.android.volley.Response;
import android.content.SharedPreferences;

import android.widget.Toast;

public class NoteResponseListener2 implements Response.Listener<String> {
    public final SplashActivity activity;
    public NoteResponseListener2(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        String res = (String) response;
        try {
            SplashActivity.noteData = res;

            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("getnote",res);
            editor.apply();
        }
        catch (Exception e){
           // Unlike the meeting-info listener, a failure here is shown as a toast with the
           // exception text.
           Toast.makeText(activity.context, "ae => " + e, Toast.LENGTH_SHORT).show();
        }
    }
}
