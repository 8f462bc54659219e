/*
 * Volley error callback for a chapter request; it keeps the UniversityChapter activity but takes
 * no action when the request fails.
 */
package com.bralalix.programmingvideos;

public class ChapterErrorListener implements com.android.volley.Response.ErrorListener{

    public final UniversityChapter chapterActivity;

    public ChapterErrorListener(UniversityChapter chapterActivity) {

        this.chapterActivity = chapterActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
