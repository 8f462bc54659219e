/*
 * Handles a tap on a video row. It first records the row's title as the current subchapter, then
 * plays the video, opens a coming-soon page or opens the payment page. For a paid user
 * (UniversityVideo.paidStatus 1), the choice rests on the row's duration text. Otherwise it scans
 * the cached video list in SplashActivity.videoData for the entry that matches the current
 * subject, chapter and subchapter, and checks that entry's "count".
 */
package com.bralalix.programmingvideos;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bralalix.programmingvideos.ui.home.HomeFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChapterClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoViewHolder holder;

    public ChapterClickListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // This is set before branching because the unpaid path compares each entry's "subchap"
        // with this static value.
        VideoAdapter.subChapter = holder.title.getText().toString();
        if (UniversityVideo.paidStatus == 1) {
            // A duration such as "12 min" plays the video; any text without "min" opens
            // ComingSoon.
            if (holder.duration.getText().toString().contains("min")) {

                Log.e("Adapter Status if", UniversityVideo.paidStatus+ "");
                String title = holder.title.getText().toString();
                adapter.startMatchingVideo();
            }else {
                Intent comingSoonPage = new Intent(adapter.context, ComingSoon.class);
                adapter.context.startActivity(comingSoonPage);
            }

        } else {
            Log.e("Adapter Status else", UniversityVideo.paidStatus+ "");
            try {
                JSONObject json = new JSONObject(SplashActivity.videoData);
                JSONArray result = json.getJSONArray("result");
                // Every matching entry triggers its own action, because the loop does not stop at
                // the first match.
                for (int i = 0; i < result.length(); i++) {
                    JSONObject arrayObject = result.getJSONObject(i);
                    Log.e("1", arrayObject.getString("subname")+" "+ HomeFragment.subjectName);
                    Log.e("2", arrayObject.getString("title")+" "+ ChapterAdapter.lastSearch);
                    Log.e("3", arrayObject.getString("subchap")+" "+ VideoAdapter.subChapter);
                    Log.e("4", arrayObject.getString("count")+" 0");


                    if (arrayObject.getString("subname").equals(HomeFragment.subjectName)
                            && arrayObject.getString("title").equals(ChapterAdapter.lastSearch)
                            && arrayObject.getString("subchap").equals(VideoAdapter.subChapter)) {
                        // This is a string comparison: "0" plays the video, while "1" or even "00"
                        // opens PayNow.
                        if (arrayObject.getString("count").equals("0")) {
                            String title = holder.title.getText().toString();
                            adapter.startMatchingVideo();
                        } else {
                            Intent payNow = new Intent(adapter.context, PayNow.class);
                            adapter.context.startActivity(payNow);
                        }
                    }
                }
            } catch (Exception exp) {
                // A missing key, a "result" that is not an array, or unparseable data lands here,
                // and the exception message is shown.
                Toast.makeText(adapter.context, "Error1231=" + exp.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
