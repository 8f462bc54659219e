/*
 * Skips playback back by 10,000 ms, so a tap at 25 s jumps to 15 s. The player is read from the
 * activity on each tap, so it must exist before the control is used.
 */
package com.bralalix.programmingvideos;

import android.view.View;

public class RewindClickListener implements View.OnClickListener {
    public final OnlinePlayerActivity playerActivity;

    public RewindClickListener(OnlinePlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    public void onClick(View v) {
        com.google.android.exoplayer2.SimpleExoPlayer player = playerActivity.player;
        player.seekTo(player.getCurrentPosition() - 10000L);
    }
}
