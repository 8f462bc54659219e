package com.bralalix.programmingvideos;

import android.widget.Toast;

public class ErrorToastListener2 implements com.android.volley.o.a
{
    public final VideoListAdapter2 activity;

    public ErrorToastListener2(VideoListAdapter2 activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.android.volley.s error)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("hello");
        sb.append(error.getMessage());
        Toast.makeText(activity.context,sb.toString(),Toast.LENGTH_SHORT).show();
    }
}
