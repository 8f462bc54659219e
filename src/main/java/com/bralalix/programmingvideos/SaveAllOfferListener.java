package com.bralalix.programmingvideos;

import android.content.SharedPreferences;

import com.android.tools.r8.a;

public class SaveAllOfferListener implements com.android.volley.o.b
{
    public final SplashActivity activity;

    public SaveAllOfferListener(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final Object o) {
        final String s = (String)o;
        try {
            SplashActivity.allOffers = s;
            final SharedPreferences.Editor edit = this.activity.prefs.edit();
            edit.putString("getAlloffer", s);
            edit.apply();
        }
        catch (Exception ex) {
            a.A(ex, a.p("ae => "), this.activity.context, 0);
        }
    }
}
