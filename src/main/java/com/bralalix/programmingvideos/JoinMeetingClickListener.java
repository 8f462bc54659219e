/*
 * Click handler for a webinar row; it expects SplashActivity.meetingInfo to be JSON with a
 * "result" array whose entries have "title" and "link".
 */
package com.bralalix.programmingvideos;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Opens the meeting of the tapped webinar: the SplashActivity.meetingInfo entry whose title
 * matches the row's title gives the link.
 */
public class JoinMeetingClickListener implements View.OnClickListener {
    public final WebCardAdapter adapter;
    public final WebCardAdapter.WebCardHolder holder;

    public JoinMeetingClickListener(WebCardAdapter adapter, WebCardAdapter.WebCardHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String title = holder.offerNameText.getText().toString().trim();
        try {
            // A parse error, missing key or failed activity start is swallowed below, so a tap can
            // silently do nothing, just as when no title matches.
            JSONObject jsonObject = new JSONObject(SplashActivity.meetingInfo);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            // The first entry with an equal title wins; break stops the loop so only one view
            // opens.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject meeting = jsonArray.getJSONObject(i);
                if (meeting.getString("title").equals(title)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(meeting.getString("link")));
                    adapter.context.startActivity(intent);
                    break;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
