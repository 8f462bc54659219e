/*
 * A Volley string request that sends a user's feedback on a video. It carries the phone from
 * MainActivity.mobileNumber and the adapter's videoName and feedback, all read when Volley builds
 * the body, so both adapter fields must be set first. The keys "namevideo" and "feedbck" are sent
 * exactly as written.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.Map;

public class VideoFeedbackRequest extends com.android.volley.toolbox.StringRequest
{
    public final VideoAdapter video;

    public VideoFeedbackRequest(final VideoAdapter videoAdapter, final int n, final String s, final com.android.volley.Response.Listener<String> listener, final com.android.volley.Response.ErrorListener errorListener) {
        super(n, s, listener, errorListener);
        video = videoAdapter;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("phone", MainActivity.mobileNumber);
        hashMap.put("namevideo", video.videoName);
        hashMap.put("feedbck", video.feedback);
        return hashMap;
    }
}
