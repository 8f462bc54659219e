/*
 * Volley string request for sending feedback; its form fields come from the Feedback activity's
 * mobile, name and feedbackText fields.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class FeedbackRequest extends StringRequest{
    public final Feedback feedback;

    public FeedbackRequest(Feedback feedback, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.feedback = feedback;
    }

    /**
     * Volley calls this only when it builds the body at send time, and only for methods that carry
     * a body, such as POST. The Feedback fields must therefore hold their values until the request
     * is sent.
     */
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone", feedback.mobile);
        map.put("namevideo", feedback.name);
        map.put("feedbck", feedback.feedbackText);

        return map;
    }
}
