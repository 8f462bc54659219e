/*
 * Handles the pull gesture on ProgrammingVideos' SwipeRefreshLayout by queuing two POST requests
 * on the shared VolleySingleton queue, each paired with its own response and error listener
 * objects.
 */
package com.bralalix.programmingvideos;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ProgrammingVideos videos;

    public RefreshListener(ProgrammingVideos videos){
        this.videos = videos;
    }

    @Override
    public void onRefresh() {
        // Reloads this user's unlocked videos and credit, as the refresh button does.
        RequestQueue queue = VolleySingleton.getInstance(videos).getRequestQueue();
        queue.add(new ProgrammingVideosRequest(this, Request.Method.POST, "https://www.courses.example/learn2/learn/earnchap.php",
                new EarnChapterResponseListener(this), new ProgrammingVideosErrorListener(this)));
        queue.add(new PhoneParamRequest(this, Request.Method.POST, "https://www.courses.example/learn2/learn/getAllUserDetail.php",
                new CreditResponseListener(this), new VideoErrorListener(new ProgrammingVideos.VideoLoader(videos))));
        // Called right after queuing, so the spinner stops at once, not when the replies arrive;
        // the queue's cache is not cleared first here.
        videos.swipeRefresh.setRefreshing(false);
    }
}
