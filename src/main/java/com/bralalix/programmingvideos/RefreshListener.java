package com.bralalix.programmingvideos;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ProgrammingVideos videos;

    public RefreshListener(ProgrammingVideos videos){
        this.videos = videos;
    }

    @Override
    public void onRefresh() {
        videos.swipeRefresh.setRefreshing(false);
    }
}
