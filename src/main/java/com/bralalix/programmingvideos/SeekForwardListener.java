/*
 * Moves the offline player forward 10000 ms (10 seconds) from its current position on each tap;
 * e.g. a position of 42000 becomes 52000.
 */
package com.bralalix.programmingvideos;

import android.view.View;

public class SeekForwardListener implements View.OnClickListener {
    public final OfflinePlayerActivity activity;

    public SeekForwardListener(OfflinePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.google.android.exoplayer2.SimpleExoPlayer player = activity.player;
        player.seekTo(player.getCurrentPosition() + 10000L);
    }
}
