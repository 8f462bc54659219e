/*
 * Volley success callback that keeps the raw workshop reply in the static
 * SplashActivity.workshopData2 and persists it under the preference key "getworkshopdata2".
 */
package com.bralalix.programmingvideos;

import com.android.volley.Response;
import android.content.SharedPreferences;

public class WorkshopDataListener implements Response.Listener<String>
{
    public final SplashActivity activity;

    public WorkshopDataListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result)
    {
        String response = (String) result;
        try
        {
            SplashActivity.workshopData2=response;
            SharedPreferences.Editor ed = activity.prefs.edit();
            ed.putString("getworkshopdata2",response);
            ed.apply();
        }
        catch (Exception ignored)
        {

        }
    }
}
