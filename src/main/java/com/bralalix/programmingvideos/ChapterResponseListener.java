/*
 * Volley success callback for a chapter request; it tests the response text for "successfully",
 * then "Not", then "Error".
 */
package com.bralalix.programmingvideos;

public class ChapterResponseListener implements com.android.volley.Response.Listener<String>{

    public final UniversityChapter chapterActivity;

    public ChapterResponseListener(UniversityChapter chapterActivity) {

        this.chapterActivity = chapterActivity;
    }

    @Override
    public void onResponse(String result) {
        String response = (String) result;
        try {
            // The tests run in order, so text containing both "successfully" and "Error" takes
            // only the first branch.
            if (response.contains("successfully")) {


            } else if (response.contains("Not")) {


            } else if (response.contains("Error")) {


            }
        } catch (Exception jse) {

        }
    }
}
