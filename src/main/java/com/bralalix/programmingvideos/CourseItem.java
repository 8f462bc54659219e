package com.bralalix.programmingvideos;

public class CourseItem {
    public String text;
    public Integer count;
}
