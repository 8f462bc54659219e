/*
 * Holds two strings: first is the video name and second is the English video name. The constructor
 * stores only those two arguments.
 */
package com.bralalix.programmingvideos;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String link, String videoName, String videoNameEnglish, long time1) {
        this.first = videoName;
        this.second = videoNameEnglish;
    }
}
