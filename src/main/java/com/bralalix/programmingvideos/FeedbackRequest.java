package com.bralalix.programmingvideos;

import com.android.volley.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends phone, namevideo and feedbck, read from the Feedback screen's fields at the moment the
 * params are built.
 */
public class FeedbackRequest extends com.android.volley.toolbox.h{
    public final Feedback feedback;

    public FeedbackRequest(Feedback feedback, int method, String url, com.android.volley.o.b listener, com.android.volley.o.a errorListener) {
        super(method, url, listener, errorListener);
        this.feedback = feedback;
    }

    @Override
    public Map<String, String> h() throws a {
        HashMap<String, String> map = new HashMap<String, String>();
        // Keys are sent exactly as spelled here.
        map.put("phone", feedback.mobile);
        map.put("namevideo", feedback.name);
        map.put("feedbck", feedback.feedbackText);

        return map;
    }
}
