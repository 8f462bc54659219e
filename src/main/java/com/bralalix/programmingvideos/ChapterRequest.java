/*
 * Volley string request that posts the user's phone number with the selected course, chapter and
 * sub-chapter as form parameters.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.HashMap;
import java.util.Map;

public class ChapterRequest extends StringRequest {

    public ChapterRequest(VideoListAdapter2 adapter, int method, String url,
                          Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Each value is read from a static field on another class when Volley builds the body, so
        // the request sends what those fields hold at send time, not at construction.
        Map<String, String> map = new HashMap<>();
        map.put("phone", MainActivity.mobileNumber);
        map.put("course", HomeFragment.subjectName);
        map.put("chapter", ChapterAdapter.lastSearch);
        map.put("subchap", VideoListAdapter2.currentSubchap);
        return map;
    }
}
