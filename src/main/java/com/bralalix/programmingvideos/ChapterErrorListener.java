package com.bralalix.programmingvideos;

public class ChapterErrorListener implements com.android.volley.o.a{

    public final UniversityChapter chapterActivity;

    public ChapterErrorListener(UniversityChapter chapterActivity) {

        this.chapterActivity = chapterActivity;
    }

    /**
     * Request errors end here and the user sees no message.
     */
    @Override
    public void a(com.android.volley.s error) {
    }
}
