package com.bralalix.programmingvideos;

import com.android.volley.Response;
import android.content.SharedPreferences;

import com.android.tools.r8.a;

public class SaveCallDapListener implements Response.Listener<String>
{
    public final SplashActivity activity;

    public SaveCallDapListener(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String o) {
        final String s = (String)o;
        try {
            SplashActivity.callAdapData = s;
            final SharedPreferences.Editor edit = this.activity.prefs.edit();
            edit.putString("getcalldap", s);
            edit.apply();
        }
        catch (Exception ex) {
            a.A(ex, a.p("ae => "), this.activity.context, 0);
        }
    }
}
