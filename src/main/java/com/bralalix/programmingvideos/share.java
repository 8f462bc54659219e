package com.bralalix.programmingvideos;

import android.os.Bundle;

import androidx.appcompat.app.h;
import androidx.fragment.app.a;
import androidx.fragment.app.a0;
import androidx.fragment.app.r;

import com.bralalix.programmingvideos.ui.main.ShareFragment;

public class share extends h {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        if (savedInstanceState == null) {
            r fragmentManager = w();
            a0 transaction = new a(fragmentManager);
            transaction.k(R.id.container, new ShareFragment());
            transaction.g();
        }
    }
}
