/*
 * Stores the PDF URL response: the raw text goes into the static SplashActivity.urlPdfData and
 * into SharedPreferences under "geturlpdf". A failure while saving is caught and shows nothing to
 * the user.
 */
package com.bralalix.programmingvideos;

import com.android.volley.Response;
import android.content.SharedPreferences;

public class PdfUrlResponseListener implements Response.Listener<String>{
    public final SplashActivity splashActivity;

    public PdfUrlResponseListener(SplashActivity splashActivity) {

        this.splashActivity = splashActivity;
    }

    @Override
    public void onResponse(String result) {
        String response = (String) result;
        try {

          SplashActivity.urlPdfData = response;
            SharedPreferences.Editor editor= splashActivity.prefs.edit();
          editor.putString("geturlpdf",response);
          editor.apply();


        } catch (Exception jse) {
        }
    }
}
