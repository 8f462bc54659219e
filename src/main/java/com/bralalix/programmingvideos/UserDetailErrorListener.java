package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.o;
import com.android.volley.s;

public class UserDetailErrorListener implements o.a {
    public final earnpointact earnPoints;

    public UserDetailErrorListener(earnpointact earnpointact) {
        this.earnPoints = earnpointact;
    }

    @Override
    public void a(s error) {
        Toast.makeText(earnPoints.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
