/*
 * Volley string request tied to a ComingSoon screen that sends the user's phone number and the
 * currently selected course name as form parameters.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.HashMap;
import java.util.Map;

public class ComingSoonRequest extends StringRequest {

    public final ComingSoon comingSoon;

    public ComingSoonRequest(ComingSoon comingSoon, int method, String url,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.comingSoon = comingSoon;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Both entries are static reads taken when Volley asks for the body, so the course is
        // whatever HomeFragment holds at send time.
        Map<String, String> map = new HashMap<>();
        map.put("phone", MainActivity.mobileNumber);
        map.put("course", HomeFragment.subjectName);
        return map;
    }
}
