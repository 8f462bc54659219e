package com.bralalix.programmingvideos;

import com.android.volley.o;
import com.android.volley.s;

public class ProgramminfErrorListener implements o.a {
    public final Programminf programminf;

    public ProgramminfErrorListener(Programminf programminf) {
        this.programminf = programminf;
    }

    @Override
    public void a(s error) {
    }
}
