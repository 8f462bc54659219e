/*
 * Keeps the server's offer reply in two places: the static SplashActivity.allOfferData for the
 * current run, and the activity's preferences under "getAlloffer" for later starts. The write uses
 * apply, which commits in the background, and any failure is shown as a toast.
 */
package com.bralalix.programmingvideos;

import com.android.volley.Response;
import android.content.SharedPreferences;

import android.widget.Toast;

public class SaveAllOfferListener implements Response.Listener<String>
{
    public final SplashActivity activity;

    public SaveAllOfferListener(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String o) {
        final String s = (String)o;
        try {
            SplashActivity.allOfferData = s;
            final SharedPreferences.Editor edit = this.activity.prefs.edit();
            edit.putString("getAlloffer", s);
            edit.apply();
        }
        catch (Exception ex) {
            Toast.makeText(this.activity.context, "ae => " + ex, Toast.LENGTH_SHORT).show();
        }
    }
}
