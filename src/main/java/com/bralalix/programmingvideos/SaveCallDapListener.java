package com.bralalix.programmingvideos;

import android.content.SharedPreferences;

import com.android.tools.r8.a;

public class SaveCallDapListener implements com.android.volley.o.b
{
    public final SplashActivity activity;

    public SaveCallDapListener(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final Object o) {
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
