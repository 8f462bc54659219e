package com.bralalix.programmingvideos;

import android.content.SharedPreferences;

public class WorkshopDataListener implements com.android.volley.o.b
{
    public final SplashActivity activity;

    public WorkshopDataListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object result)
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
