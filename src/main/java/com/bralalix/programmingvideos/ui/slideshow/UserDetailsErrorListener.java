package com.bralalix.programmingvideos.ui.slideshow;

import android.widget.Toast;

import com.android.volley.o;
import com.android.volley.s;

public class UserDetailsErrorListener implements o.a {
    public final SlideshowFragment fragment;

    public UserDetailsErrorListener(SlideshowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(s error) {
        Toast.makeText(fragment.getContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
