/*
 * Plain mutable holder for one course entry, with public text, count, title, image and icon fields
 * and no behaviour.
 */
package com.bralalix.programmingvideos;

public class CourseItem {
    public String text;
    public Integer count;
    public String title;
    public int image;
    public int icon;
}
