package com.bralalix.programmingvideos;

import android.content.SharedPreferences;

public class PdfUrlResponseListener implements com.android.volley.o.b{
    public final SplashActivity splashActivity;

    public PdfUrlResponseListener(SplashActivity splashActivity) {

        this.splashActivity = splashActivity;
    }

    @Override
    public void a(Object result) {
        // Keeps the raw response both in the static urlPdfData and in prefs under geturlpdf. Any
        // exception here shows no message.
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
