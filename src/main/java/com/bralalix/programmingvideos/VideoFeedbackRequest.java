package com.bralalix.programmingvideos;

import com.android.volley.a;

import java.util.HashMap;
import java.util.Map;

public class VideoFeedbackRequest extends com.android.volley.toolbox.h
{
    public final VideoAdapter video;

    public VideoFeedbackRequest(final VideoAdapter videoAdapter, final int n, final String s, final com.android.volley.o.b listener, final com.android.volley.o.a errorListener) {
        super(n, s, listener, errorListener);
        video = videoAdapter;
    }

    @Override
    public Map<String, String> h() throws a {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("phone", MainActivity.mobileNumber);
        hashMap.put("namevideo", video.videoName);
        hashMap.put("feedbck", video.feedback);
        return hashMap;
    }
}
