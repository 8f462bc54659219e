package com.bralalix.programmingvideos;

import com.android.volley.a;
import com.android.volley.o;
import com.android.volley.toolbox.h;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.HashMap;
import java.util.Map;

public class ProgramminfRequest extends h {
    public final Programminf programminf;

    public ProgramminfRequest(Programminf programminf, int method, String url, o.b listener, o.a errorListener) {
        super(method, url, listener, errorListener);
        this.programminf = programminf;
    }

    @Override
    public Map<String, String> h() throws a {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", MainActivity.mobileNumber);
        hashMap.put("course", HomeFragment.subjectName);
        hashMap.put("status", programminf.subjectName);
        return hashMap;
    }
}
