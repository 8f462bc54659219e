package com.bralalix.programmingvideos;

import android.widget.Toast;

/**
 * Shows a failed splash request's message in a short toast.
 */
public class SplashErrorListener5  implements com.android.volley.o.a{

    public final SplashActivity splashActivity;

    public SplashErrorListener5(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void a(com.android.volley.s error) {
        // The message is shown as it is, with no fallback text supplied.
        Toast.makeText(splashActivity.getApplicationContext(), error.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
