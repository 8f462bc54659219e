/*
 * Volley success callback that stores the raw animation reply twice. It goes into the static
 * SplashActivity.animationData for this process and under the preference key "getAnimation" so it
 * persists across restarts.
 */
package com.bralalix.programmingvideos;

import com.android.volley.Response;
import android.content.SharedPreferences;
import android.widget.Toast;

public class SplashAnimationListener implements Response.Listener<String>
{
    public final SplashActivity activity;

    public SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result)
    {
        String response = (String) result;
        try
        {
            SplashActivity.animationData=response;
            SharedPreferences.Editor ed = activity.prefs.edit();
            ed.putString("getAnimation",response);
            // apply() writes the preference asynchronously. The static field already holds the
            // value at this point.
            ed.apply();
        }
        catch (Exception e)
        {
            StringBuilder sb = new StringBuilder();
            sb.append("ae => ");
            sb.append(e.getMessage());
            Toast.makeText(activity.context,sb.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
