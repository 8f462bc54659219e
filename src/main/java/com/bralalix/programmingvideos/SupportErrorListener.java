package com.bralalix.programmingvideos;

import com.android.tools.r8.a;

public
class SupportErrorListener implements com.android.volley.o.a {

    public final Support support;
    public SupportErrorListener(Support support) {
        this.support = support;
    }
    @Override
    public void a(com.android.volley.s error) {
      a.y(error, support.getApplicationContext(), 0);
    }
}
