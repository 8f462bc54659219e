package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * getParams() reads MainActivity.mobileNumber, HomeFragment.subjectName and chapter.status when it runs,
 * not when the request is built. Later changes to those fields are what gets sent.
 */
public class UniversityStatusRequest extends StringRequest {
    public final UniversityChapter chapter;

    public UniversityStatusRequest(UniversityChapter chapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.chapter = chapter;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("phone", MainActivity.mobileNumber);
        params.put("course", HomeFragment.subjectName);
        params.put("status", chapter.status);
        return params;
    }
}
