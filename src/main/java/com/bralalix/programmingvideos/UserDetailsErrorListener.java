package com.bralalix.programmingvideos;

import com.android.volley.o;
import com.android.volley.s;

public class UserDetailsErrorListener implements o.a {

    public final MainActivity mainActivity;

    public UserDetailsErrorListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(s error) {

    }
}
